/*
 * Drives a media renderer over UPnP. It looks up the selected device's AVTransport and
 * RenderingControl services, sends play, pause, seek, stop, volume and SetAVTransportURI actions,
 * and reports results through CastCallback. startPolling runs a thread that periodically queries
 * position, transport state and volume, and it subscribes to both services' events. The reply
 * callbacks write back into this object's counters, position and duration, and
 * TransportInfoCallback calls startPolling or reset depending on the reported state. Every action
 * goes through DlnaManager's control point, so the UPnP service must be bound first.
 */
package dlna.control;

import java.util.Collections;

import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.callback.Pause;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.ProtocolInfo;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.item.AudioItem;
import org.jupnp.support.model.item.ImageItem;
import org.jupnp.support.model.item.VideoItem;
import org.jupnp.support.renderingcontrol.callback.SetVolume;

import app.callback.CastCallback;
import app.dlna.RenderingControlSubscription;
import app.dlna.ServiceSubscription;
import app.upnp.ClingDevice;
import app.upnp.RemoteItem;
import dlna.model.ProtocolInfoEntry;

public class MediaRendererController {
    public static MediaRendererController instance;
    /**
     * Read by the poll thread on each pass; it is volatile, so a change made on another thread is
     * seen and the loop ends.
     */
    public volatile boolean polling = false;
    /**
     * Raised by each startPolling call; a poll thread keeps running only while its own generation
     * is still the latest.
     */
    private volatile int pollGeneration = 0;
    public int transportState = 4;
    public Service avTransportService, renderingControlService;
    public ServiceSubscription avTransportSubscription;
    public RenderingControlSubscription renderingControlSubscription;
    public UnsignedIntegerFourBytes instanceId;
    public String position, duration;
    /**
     * Earliest time in milliseconds at which canSendCommand lets the next throttled command
     * through.
     */
    public long lastCommandTime = 0;
    public int setUriRetries = 0;
    /**
     * Each counter climbs by one per poll pass, and its query is sent once the counter exceeds 5;
     * reply callbacks set it to 1000, so the next pass queries again at once.
     */
    public int positionPollCount = 0, transportPollCount = 0, volumePollCount = 0;

    /**
     * Looks the service up again while the field is null, so a device selected after construction
     * is picked up; once found, the service stays in the field.
     */
    public final boolean isAvTransportUnavailable() {
        if (this.avTransportService == null)
            this.avTransportService = findService("AVTransport");
        return this.avTransportService == null;
    }
    public final boolean isRenderingControlUnavailable() {
        if (this.renderingControlService == null)
            this.renderingControlService = findService("RenderingControl");
        return this.renderingControlService == null;
    }

    /**
     * Lets one command through per 500 ms window. A call at t=1000 sets the limit to 1500, so a
     * call at t=1200 returns false and one at t=1500 passes. pause, seek, setVolume and stop use
     * it; play and setUri do not.
     */
    public final boolean canSendCommand() {
        long now = System.currentTimeMillis();
        if (now >= lastCommandTime) {
            lastCommandTime = now + 500;
            return true;
        } else return false;
    }
    public static MediaRendererController getInstance() {
        if (instance == null) instance = new MediaRendererController();
        return instance;
    }
    /**
     * The services are null here if no device is selected yet; the availability checks retry the
     * lookup later. Instance ID 0 is used for every action.
     */
    public MediaRendererController() {
        avTransportService = findService("AVTransport");
        renderingControlService = findService("RenderingControl");
        instanceId = new UnsignedIntegerFourBytes("0");
    }
    /**
     * Returns null when DeviceRegistry has no selected device or the device does not offer the
     * named service.
     */
    public Service findService(String name) {
        UDAServiceType type = new UDAServiceType(name);
        ClingDevice device = DeviceRegistry.getInstance().device;
        if (device == null) return null;
        return device.device.findService(type);
    }
    public void startPolling() {
        // A second call while polling is active does nothing, so TransportInfoCallback can call
        // this on every PLAYING reply.
        if (polling) return;
        polling = true;
        // The new generation makes any older thread, for example one still sleeping from an
        // earlier run, exit at its next check even though polling is true again.
        final int generation = ++pollGeneration;
        new Thread(new Runnable() {
            /**
             * Periodically requests position, transport state and volume
             */
            private void runMediaPolling() {
                while (polling && generation == pollGeneration) {
                    try {
                        if (!isAvTransportUnavailable() && avTransportService.getAction("GetPositionInfo") != null) {
                            // Starting from 0, the sixth pass sends the request and resets the
                            // counter to 0. After a reply sets the counter to 1000, the next pass
                            // makes it 1001 and sends at once.
                            if (++positionPollCount > 5) {
                                positionPollCount = 0;
                                DlnaManager.getInstance().getControlPoint().execute(new PositionInfoCallback(MediaRendererController.this, instanceId, avTransportService));
                            }
                        }
                        if (!isAvTransportUnavailable() && avTransportService.getAction("GetTransportInfo") != null) {
                            if (++transportPollCount > 5) {
                                transportPollCount = 0;
                                DlnaManager.getInstance().getControlPoint().execute(new TransportInfoCallback(MediaRendererController.this, instanceId, avTransportService));
                            }
                        }
                        if (!isRenderingControlUnavailable() && renderingControlService.getAction("GetVolume") != null) {
                            if (++volumePollCount > 5) {
                                volumePollCount = 0;
                                DlnaManager.getInstance().getControlPoint().execute(new VolumeCallback(MediaRendererController.this, instanceId, renderingControlService));
                            }
                        }
                        // A transportState of 3 lengthens the pause between passes to two seconds;
                        // any other state uses one second.
                        if (transportState == 3) Thread.sleep(2 * 1000);
                        else Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace; the loop then rechecks polling and
                        // the generation.
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void run() {
                runMediaPolling();
            }
        }).start();

        // Subscriptions left by stop() are ended before new ones replace them.
        if (avTransportSubscription != null) avTransportSubscription.end();
        if (renderingControlSubscription != null) renderingControlSubscription.end();
        // The new subscriptions use the current service fields and are started through the control
        // point; reset or the next startPolling call ends them.
        avTransportSubscription = new ServiceSubscription(avTransportService) {
        };
        DlnaManager.getInstance().getControlPoint().execute(avTransportSubscription);

        renderingControlSubscription = new RenderingControlSubscription(renderingControlService) {
        };
        DlnaManager.getInstance().getControlPoint().execute(renderingControlSubscription);
    }
    public void setUri(final RemoteItem item, final CastCallback callback) {
        // Wraps the caller's callback: a successful SetAVTransportURI goes straight on to play, so
        // one setUri call both loads and starts the media.
        CastCallback setUriCallback = new CastCallback() {
            @Override
            public void onSuccess() {
                setUriRetries = 0;
                play(callback);
            }
            @Override
            public void onError(int code, String reason) {
                // Retries while the count before incrementing is below 5. Failures at counts 0 to
                // 4 resend, so up to six attempts are made before the caller sees the last error
                // and the count returns to 0.
                if (setUriRetries++ < 5) setUri(item, callback);
                else {
                    setUriRetries = 0;
                    callback.onError(code, reason);
                }
            }
        };
        // A missing service goes through the same retry path, so setUri runs again up to five
        // times on this thread before the caller receives code 101.
        if (isAvTransportUnavailable()) {
            setUriCallback.onError(101, "service is null");
            return;
        }
        // When the renderer lacks this action, nothing is sent and neither callback method runs.
        if (avTransportService.getAction("SetAVTransportURI") == null) return;
        Res res = new Res(new ProtocolInfoEntry("*", "*", Collections.EMPTY_MAP), item.size, item.url);
        res.setDuration(item.duration);
        res.setResolution(item.resolution);
        DIDLObject didl;
        // The item type comes from a substring of the MIME type: image/jpeg gives ImageItem,
        // audio/mpeg gives AudioItem, and anything else, such as video/mp4, gives VideoItem. Every
        // item gets parent ID 0.
        if (item.mimeType.contains("image")) didl = new ImageItem(item.id, "0", item.name, item.creator, res);
        else if (item.mimeType.contains("audio"))
            didl = new AudioItem(item.id, "0", item.name, item.creator, res);
        else didl = new VideoItem(item.id, "0", item.name, item.creator, res);
        // The DIDL-Lite metadata string is assembled by hand, with these four namespaces declared
        // on the root element.
        StringBuilder xml = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:sec=\"http://www.sec.co.kr/\">");
        xml.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", escapeXml(didl.getId()), didl.getParentID(), (didl.isRestricted() ? "1" : "0")));
        xml.append(String.format("<dc:title>%s</dc:title>", escapeXml(didl.getTitle())));
        String creator = didl.getCreator();
        // The creator has '<' and '>' replaced with '_'. It, the id, the title and the URL have
        // XML's special characters escaped; the other values are inserted unchanged.
        if (creator != null) creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        xml.append(String.format("<upnp:class>%s</upnp:class>", didl.getClazz().getValue()));
        xml.append(String.format("<upnp:artist>%s</upnp:artist>", creator != null ? escapeXml(creator) : ""));
        Res firstResource = didl.getFirstResource();
        if (firstResource != null) {
            ProtocolInfo info = firstResource.getProtocolInfo();
            // Each of the three attributes is written only when present. An absent attribute
            // leaves an empty format slot, so the tag keeps the extra spaces between slots.
            xml.append(String.format("<res %s %s %s>",
                    info != null ? String.format("protocolInfo=\"%s:%s:%s:%s\"", info.getProtocol(), info.getNetwork(), info.getContentFormatMimeType(), info.getAdditionalInfo()) : "",
                    firstResource.getResolution() != null && firstResource.getResolution().length() > 0 ? String.format("resolution=\"%s\"", firstResource.getResolution()) : "",
                    firstResource.getDuration() != null && firstResource.getDuration().length() > 0 ? String.format("duration=\"%s\"", firstResource.getDuration()) : ""));
            xml.append(escapeXml(firstResource.getValue()));
            xml.append("</res>");
        }
        xml.append("</item>");
        xml.append("</DIDL-Lite>");
        String metaData = xml.toString();
        // The item URL is passed as the transport URI along with the metadata; SetUriCallback
        // forwards the outcome to setUriCallback above.
        DlnaManager.getInstance().getControlPoint().execute(new SetUriCallback(this, instanceId, avTransportService, item.url, metaData, item.url, setUriCallback));
    }
    public void pause(final CastCallback callback) {
        // A throttled call and a missing service both report code 101 with the same message;
        // failures from the renderer use code 1.
        if (!canSendCommand() || isAvTransportUnavailable()) {
            callback.onError(101, "AVTService is null");
            return;
        }
        // Without a Pause action on the renderer, the method returns and the callback is never
        // called; play, seek, setVolume and stop behave the same way.
        if (avTransportService.getAction("Pause") == null) return;
        Pause pause = new Pause(instanceId, avTransportService) {
            @Override
            @SuppressWarnings("rawtypes")
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onError(1, defaultMsg);
            }
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess();
            }
        };
        DlnaManager.getInstance().getControlPoint().execute(pause);
    }

    /**
     * Not throttled, so the play issued right after a successful SetAVTransportURI is never
     * refused by canSendCommand.
     */
    public void play(final CastCallback callback) {
        if (isAvTransportUnavailable()) {
            callback.onError(101, "AVTService is null");
            return;
        }
        if (avTransportService.getAction("Play") == null) return;
        Play play = new Play(instanceId, avTransportService) {
            @Override
            @SuppressWarnings("rawtypes")
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onError(1, defaultMsg);
            }
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess();
            }
        };
        DlnaManager.getInstance().getControlPoint().execute(play);
    }
    public void seek(String target, final CastCallback callback) {
        if (!canSendCommand() || isAvTransportUnavailable()) {
            callback.onError(101, "AVTService is null");
            return;
        }
        if (avTransportService.getAction("Seek") == null) return;
        Seek seek = new Seek(instanceId, avTransportService, target) {
            @Override
            @SuppressWarnings("rawtypes")
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onError(1, defaultMsg);
            }
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess();
            }
        };
        DlnaManager.getInstance().getControlPoint().execute(seek);
    }
    public void setVolume(int volume, final CastCallback callback) {
        if (!canSendCommand() || isRenderingControlUnavailable()) {
            callback.onError(101, "RCService is null");
            return;
        }
        if (renderingControlService.getAction("SetVolume") == null) return;
        SetVolume setVolume = new SetVolume(instanceId, renderingControlService, volume) {
            @Override
            @SuppressWarnings("rawtypes")
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onError(1, defaultMsg);
            }
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess();
            }
        };
        DlnaManager.getInstance().getControlPoint().execute(setVolume);
    }
    public void stop(final CastCallback callback) {
        // Polling is cleared before the throttle check, so the poll thread stops after its current
        // pass even when the Stop action itself is refused.
        polling = false;
        if (!canSendCommand() || isAvTransportUnavailable()) {
            callback.onError(101, "AVTService is null");
            return;
        }
        if (avTransportService.getAction("Stop") == null) return;
        Stop stop = new Stop(instanceId, avTransportService) {
            @Override
            @SuppressWarnings("rawtypes")
            public void failure(ActionInvocation invocation, UpnpResponse operation,
                                String defaultMsg) {
                callback.onError(1, defaultMsg);
            }
            @Override
            public void success(ActionInvocation invocation) {
                callback.onSuccess();
            }
        };
        DlnaManager.getInstance().getControlPoint().execute(stop);
    }
    /**
     * Clearing polling lets the poll thread exit after its current pass. The subscriptions are
     * ended and dropped from these fields.
     */
    public void reset() {
        // Position and duration go back to zero time, so readers no longer see the last item's
        // values.
        position = "00:00:00";
        duration = "00:00:00";
        setUriRetries = 0;
        // Zero lets the next throttled command through at once.
        lastCommandTime = 0;
        polling = false;
        if (avTransportSubscription != null) avTransportSubscription.end();
        if (renderingControlSubscription != null) renderingControlSubscription.end();
        avTransportSubscription = null;
        renderingControlSubscription = null;
    }
    /**
     * Escapes ampersands first so the entities added afterwards are not escaped again: a<b&c
     * becomes a&lt;b&amp;c. Null passes through as null.
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
