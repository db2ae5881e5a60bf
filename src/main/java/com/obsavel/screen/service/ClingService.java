/*
 * Starts a jUPnP stack on creation and registers a media-server device on it, then hands itself to
 * bound clients through ClingBinder so they can use upnpService. When localOnly is set,
 * renderer.LocalNetwork replaces the stack's usual router. The device carries one ContentDirectory
 * service, built by its service manager, whose browse queries MediaStore on each call and points
 * every item at the address MediaUrlUtils.resolveUrl gives for its content URI. onDestroy shuts
 * the stack down.
 */
package com.obsavel.screen.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.UUID;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.Registry;
import org.jupnp.support.contentdirectory.AbstractContentDirectoryService;
import org.jupnp.support.contentdirectory.ContentDirectoryException;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.BrowseResult;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.SortCriterion;
import org.jupnp.support.model.container.Container;
import org.jupnp.support.model.item.Item;
import org.jupnp.transport.Router;

import app.dispatch.MediaUrlUtils;
import app.upnp.DidlClasses;
import dlna.model.ProtocolInfoEntry;
import renderer.LocalNetwork;

/**
 * Runs the UPnP stack: the control point that finds and drives the TV, and a media server
 * (localDevice) whose ContentDirectory lists the phone's videos, music and pictures.
 */
public class ClingService extends Service {
    /**
     * Keeps UPnP off the network: no socket is opened and the TV is the stand-in one of
     * renderer.LocalNetwork. On by default under Robolectric.
     */
    public static boolean localOnly = "robolectric".equals(Build.FINGERPRINT);
    public UpnpService upnpService;
    public LocalDevice localDevice;
    private final ClingBinder binder = new ClingBinder();

    public class ClingBinder extends Binder {
        public ClingService getService() {
            return ClingService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        upnpService = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration(0, 0, false) {
        }) {
            @Override
            protected Router createRouter(ProtocolFactory protocolFactory, Registry registry) {
                // The choice is made only in the router factory, so the rest of the stack is built
                // the same way either way.
                return localOnly ? new LocalNetwork(getConfiguration(), protocolFactory, registry) : super.createRouter(protocolFactory, registry);
            }
        };
        upnpService.startup();
        try {
            localDevice = createMediaServer();
            upnpService.getRegistry().addDevice(localDevice);
        } catch (Exception e) {
            // A failure to build or register the media server is rethrown unchecked, so service
            // creation fails rather than running without it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (upnpService != null) upnpService.shutdown();
        super.onDestroy();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private LocalDevice createMediaServer() throws Exception {
        // The service description is read from the library's annotated abstract class. The manager
        // below supplies the ContentDirectory instance that answers its actions.
        LocalService service = new AnnotationLocalServiceBinder().read(AbstractContentDirectoryService.class);
        service.setManager(new DefaultServiceManager(service, null) {
            @Override
            protected Object createServiceInstance() {
                return new ContentDirectory();
            }
        });
        String name = Build.MODEL;
        // nameUUIDFromBytes is name-based, so the same model name gives the same UDN on every
        // start. Build.MODEL also fills the friendly, manufacturer and model names.
        return new LocalDevice(new DeviceIdentity(new UDN(UUID.nameUUIDFromBytes(("server" + name).getBytes()))),
                new UDADeviceType("MediaServer", 1),
                new DeviceDetails(name, new ManufacturerDetails(name), new ModelDetails(name)), service);
    }

    /**
     * Root "0" holds three containers (videos "1", music "2", pictures "3"); each lists the
     * MediaStore items of its kind, with the address WebService serves them from.
     */
    class ContentDirectory extends AbstractContentDirectoryService {
        @Override
        public BrowseResult browse(String objectID, BrowseFlag browseFlag, String filter, long firstResult, long maxResults, SortCriterion[] orderby) throws ContentDirectoryException {
            DIDLContent content = new DIDLContent();
            // The three arrays are indexed together: 0 video, 1 audio, 2 images, with container ID
            // index + 1.
            Uri[] uris = {MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI};
            DIDLObject.Class[] containers = {DidlClasses.videoContainer, DidlClasses.audioContainer, new DIDLObject.Class("object.container")};
            DIDLObject.Class[] items = {new DIDLObject.Class("object.item.videoItem"), new DIDLObject.Class("object.item.audioItem"), DidlClasses.imageItem};
            String[] titles = {"Videos", "Music", "Pictures"};
            boolean meta = browseFlag == BrowseFlag.METADATA;
            if ("0".equals(objectID)) {
                if (meta) content.addContainer(new Container("0", "-1", Build.MODEL, Build.MODEL, new DIDLObject.Class("object.container"), 3));
                else for (int i = 0; i < 3; i++) {
                    Container c = new Container(String.valueOf(i + 1), "0", titles[i], Build.MODEL, containers[i], 0);
                    content.addContainer(c);
                }
            } else {
                int i = -1;
                String parentID = objectID;
                try {
                    // A numeric ID picks the container, so "2" gives index 1, music. Numbers
                    // outside 1 to 3 get 701 below.
                    i = Integer.parseInt(objectID) - 1;
                } catch (NumberFormatException e) {
                    // A non-numeric ID is accepted only for metadata of an item under one of the
                    // three collections; it takes that collection's index, and its container
                    // becomes the parent.
                    for (int k = 0; k < 3; k++) if (meta && objectID.startsWith(uris[k] + "/")) { i = k; parentID = String.valueOf(k + 1); }
                }
                if (i < 0 || i > 2) throw new ContentDirectoryException(701, "No such object");
                // True only for metadata of a container itself, such as "1". For an item URI,
                // parentID was changed above, so this is false.
                boolean containerMeta = meta && parentID.equals(objectID);
                try (Cursor cursor = getContentResolver().query(uris[i], new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE}, null, null, null)) {
                    if (containerMeta) content.addContainer(new Container(objectID, "0", titles[i], Build.MODEL, containers[i], cursor == null ? 0 : cursor.getCount()));
                    while (cursor != null && !containerMeta && cursor.moveToNext()) {
                        String uri = Uri.withAppendedPath(uris[i], cursor.getString(0)).toString();
                        // Item metadata scans every row and keeps only the one whose URI equals
                        // the ID.
                        if (meta && !uri.equals(objectID)) continue;
                        String mime = cursor.getString(2);
                        Res res = new Res(new ProtocolInfoEntry("*", mime == null ? "*" : mime, java.util.Collections.emptyMap()), cursor.getLong(3), MediaUrlUtils.resolveUrl(uri));
                        Item item = new Item(uri, parentID, cursor.getString(1), Build.MODEL, items[i]);
                        item.addResource(res);
                        content.addItem(item);
                    }
                }
                // An item URI with no matching row gives 701 rather than an empty result.
                if (meta && content.getCount() == 0) throw new ContentDirectoryException(701, "No such object");
            }
            // Counted before paging, so the result reports both the page size and the full child
            // count.
            long total = content.getCount();
            if (!meta && (firstResult > 0 || maxResults > 0)) {
                DIDLContent page = new DIDLContent();
                long n = 0;
                // n counts containers then items as one sequence, and each entry's index before
                // the increment must lie in [firstResult, firstResult + maxResults). For example,
                // firstResult 2 and maxResults 3 keep indices 2, 3 and 4. A maxResults of 0 means
                // no limit. Metadata requests are never paged.
                for (Container c : content.getContainers()) if (n++ >= firstResult && (maxResults <= 0 || n <= firstResult + maxResults)) page.addContainer(c);
                for (Item it : content.getItems()) if (n++ >= firstResult && (maxResults <= 0 || n <= firstResult + maxResults)) page.addItem(it);
                content = page;
            }
            try {
                long count = content.getCount();
                return new BrowseResult(new DIDLParser().generate(content), count, total);
            } catch (Exception e) {
                // Any failure while writing the DIDL XML is reported as UPnP error 720.
                throw new ContentDirectoryException(720, e.toString());
            }
        }
    }
}
