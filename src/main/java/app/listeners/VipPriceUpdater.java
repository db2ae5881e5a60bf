/*
 * Fills the monthly and yearly subscription price labels on the VIP purchase screen once billing
 * product details are available. As a SkuDetailsCallback it is notified after loading, then looks
 * up each product id in the BillingManager singleton and formats the returned value into a
 * localized template. The two labels are handled independently, so a missing product leaves only
 * its own label unchanged.
 */
package app.listeners;

import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.casttotv.screenmirroring.castwebbrowser.R;
import com.obsavel.videoscreen.activity.VipBuyActivity;
import com.obsavel.videoscreen.widget.RobotoMediumTextView;
import com.obsavel.videoscreen.widget.RobotoRegularTextView;

import kotlin.jvm.internal.Intrinsics;
import callback.SkuDetailsCallback;
import app.billing.BillingManager;

import java.util.Arrays;

public final class VipPriceUpdater implements SkuDetailsCallback {
   public final VipBuyActivity vipActivity;

   public VipPriceUpdater(VipBuyActivity vipActivity) {
      this.vipActivity = vipActivity;
   }

   @Override
   public final void onSkuDetailsLoaded() {
      SkuDetails details = BillingManager.getInstance().getSkuDetails("casttotv.month.3");
      if (details != null) {
         TextView monthView = (RobotoRegularTextView)this.vipActivity.getView(R.id.tvVipPriceMonth);
         Intrinsics.checkNotNullExpressionValue((Object)monthView, "tvVipPriceMonth");
         String monthFormat = this.vipActivity.getResources().getString(R.string.str_vip_month);
         Intrinsics.checkNotNullExpressionValue(monthFormat, "resources.getString(R.string.str_vip_month)");
         // The template receives exactly one argument, the value from details.a(). Arrays.copyOf
         // with length 1 only passes that single-element array as the format varargs.
         Object[] monthArgs = new Object[]{details.a()};
         String monthText = String.format(monthFormat, Arrays.copyOf(monthArgs, 1));
         Intrinsics.checkNotNullExpressionValue(monthText, "java.lang.String.format(format, *args)");
         monthView.setText((CharSequence)monthText);
      }

      details = BillingManager.getInstance().getSkuDetails("casttotv.year.3");
      if (details != null) {
         TextView yearView = (RobotoMediumTextView)this.vipActivity.getView(R.id.tvVipPriceYear);
         Intrinsics.checkNotNullExpressionValue((Object)yearView, "tvVipPriceYear");
         String yearFormat = this.vipActivity.getResources().getString(R.string.str_vip_year);
         Intrinsics.checkNotNullExpressionValue(yearFormat, "resources.getString(R.string.str_vip_year)");
         // Same formatting as the monthly label, using the year template and the year product's
         // details.
         Object[] yearArgs = new Object[]{details.a()};
         String yearText = String.format(yearFormat, Arrays.copyOf(yearArgs, 1));
         Intrinsics.checkNotNullExpressionValue(yearText, "java.lang.String.format(format, *args)");
         yearView.setText((CharSequence)yearText);
      }

   }
}
