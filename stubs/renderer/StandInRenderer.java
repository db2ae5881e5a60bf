/*
 * Stand-in for the TV: a DLNA media renderer that the app finds and drives over UPnP. It is a
 * jUPnP LocalDevice with AVTransport and RenderingControl that keeps the URI, metadata, transport
 * state, position and volume it is told; it shows and plays nothing.
 */
package renderer;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PlayMode;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

public class StandInRenderer {
    public static final String NAME = "Stand-in TV";

    public volatile String uri, metaData;
    public volatile TransportState state = TransportState.NO_MEDIA_PRESENT;
    public volatile int volume = 10;
    public volatile boolean mute;
    /** Position in ms at playStart (wall clock), or the whole position when not playing. */
    private long positionMs, playStart;
    public final LocalDevice device;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public StandInRenderer() {
        try {
            AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();
            LocalService avTransport = binder.read(AbstractAVTransportService.class);
            avTransport.setManager(new DefaultServiceManager(avTransport, null) {
                @Override
                protected Object createServiceInstance() {
                    return new AVTransport();
                }
            });
            LocalService renderingControl = binder.read(AbstractAudioRenderingControl.class);
            renderingControl.setManager(new DefaultServiceManager(renderingControl, null) {
                @Override
                protected Object createServiceInstance() {
                    return new RenderingControl();
                }
            });
            device = new LocalDevice(
                    new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(NAME.getBytes()))),
                    new UDADeviceType("MediaRenderer", 1),
                    new DeviceDetails(NAME, new ManufacturerDetails("Stand-in"), new ModelDetails("Renderer")),
                    new LocalService[]{avTransport, renderingControl});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized long getPositionMs() {
        return state == TransportState.PLAYING ? positionMs + System.currentTimeMillis() - playStart : positionMs;
    }

    /**
     * State changes here send no LastChange event, unlike a UPnP renderer, which reports transport
     * changes to its event subscribers.
     */
    private synchronized void setState(TransportState newState, long position) {
        positionMs = position;
        playStart = System.currentTimeMillis();
        state = newState;
    }

    /**
     * The duration comes only from a duration attribute in the metadata the app sent, else
     * 00:00:00, whereas a TV takes it from the media it plays.
     */
    private String duration() {
        Matcher m = Pattern.compile("duration=\"([0-9:.]+)\"").matcher(metaData == null ? "" : metaData);
        return m.find() ? m.group(1) : "00:00:00";
    }

    private static LastChange lastChange(org.jupnp.support.lastchange.LastChangeParser parser) {
        return new LastChange(parser);
    }

    public class AVTransport extends AbstractAVTransportService {
        AVTransport() {
            super(lastChange(new AVTransportLastChangeParser() {
                @Override
                protected javax.xml.transform.Source[] getSchemaSources() {
                    return null;
                }
            }));
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String currentURIMetaData) {
            uri = currentURI;
            metaData = currentURIMetaData;
            setState(TransportState.STOPPED, 0);
        }

        /**
         * The next URI is dropped here, unlike a UPnP AVTransport, which keeps it to play once the
         * current item ends.
         */
        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String nextURI, String nextURIMetaData) {
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri, metaData);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            String time = ModelUtil.toTimeString(getPositionMs() / 1000);
            return new PositionInfo(1, duration(), metaData, uri, time, time, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings(PlayMode.NORMAL);
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            setState(TransportState.STOPPED, 0);
        }

        /**
         * The speed argument is ignored and the position always advances at normal rate, unlike
         * the AVTransport action, whose speed argument sets the play rate.
         */
        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) {
            setState(TransportState.PLAYING, getPositionMs());
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) {
            setState(TransportState.PAUSED_PLAYBACK, getPositionMs());
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) {
        }

        /**
         * Every target is read as a time string whatever the unit, while AVTransport also defines
         * other seek units such as track numbers.
         */
        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) {
            setState(state, ModelUtil.fromTimeString(target) * 1000);
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String newPlayMode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String newRecordQualityMode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            return new TransportAction[]{TransportAction.Play, TransportAction.Pause, TransportAction.Stop, TransportAction.Seek};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0)};
        }
    }

    public class RenderingControl extends AbstractAudioRenderingControl {
        RenderingControl() {
            super(lastChange(new RenderingControlLastChangeParser() {
                @Override
                protected javax.xml.transform.Source[] getSchemaSources() {
                    return null;
                }
            }));
        }

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
            mute = desiredMute;
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume) {
            volume = desiredVolume.getValue().intValue();
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0)};
        }
    }
}
