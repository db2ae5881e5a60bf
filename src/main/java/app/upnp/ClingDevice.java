package app.upnp;

import org.jupnp.model.meta.Device;

/**
 * UPnP 设备包装类
 */
public class ClingDevice {
    /**
     * Holds the Cling device passed to the constructor; the field is public and can be reassigned.
     */
    public Device device; // 实际设备对象

    /**
     * 构造方法
     * @param device 实际设备对象
     */
    public ClingDevice(Device device) {
        this.device = device;
    }
}
