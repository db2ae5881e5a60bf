/*
 * Opens a screen where the user can manage this app's permissions, as a Runnable working on behalf
 * of MainActivity. Vendor-specific intents are tried one after another, and each attempt runs only
 * when the previous startActivity threw. The chain ends with the standard Android application
 * details settings page.
 */
package app.listeners;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.obsavel.videoscreen.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionEditorLauncher implements Runnable {
   /**
    * Activity used both to start every intent and to supply the package name each intent targets.
    */
   public final MainActivity activity;

   public PermissionEditorLauncher(MainActivity activity) {
      this.activity = activity;
   }

   // Tries the MIUI, Meizu and Huawei permission screens in turn, then falls back to the app details settings.
   @Override
   public final void run() {
      Activity host = this.activity;
      Intrinsics.checkNotNullParameter(host, "activity");
      Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
      miuiIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
      miuiIntent.putExtra("extra_pkgname", host.getPackageName());

      try {
         host.startActivity(miuiIntent);
      } catch (Exception miuiError) {
         miuiError.printStackTrace();
         Intent fallbackIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
         fallbackIntent.addCategory("android.intent.category.DEFAULT");
         fallbackIntent.putExtra("packageName", host.getPackageName());

         try {
            host.startActivity(fallbackIntent);
         } catch (Exception meizuError) {
            meizuError.printStackTrace();

            try {
               fallbackIntent = new Intent();
               // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), set here and on the last
               // fallback.
               fallbackIntent.setFlags(268435456);
               fallbackIntent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
               host.startActivity(fallbackIntent);
            } catch (Exception huaweiError) {
               huaweiError.printStackTrace();
               fallbackIntent = new Intent();
               fallbackIntent.addFlags(268435456);
               // This last step is built as a package: URI from the package name. An exception
               // thrown here is not caught, so it reaches the caller.
               fallbackIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
               fallbackIntent.setData(Uri.fromParts("package", host.getPackageName(), (String)null));
               host.startActivity(fallbackIntent);
            }
         }
      }
   }
}
