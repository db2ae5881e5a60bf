/*
 * Helpers for the subtitle dialogs, reached through the single instance. One shows or reuses a
 * loading dialog, and another dismisses a dialog only while its Activity is still alive. A third
 * lists found subtitles whose rows start a download, and the last saves and displays the chosen
 * search language. Callers keep the loading dialog and pass it back in, so one dialog is reused
 * across calls.
 */
package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.casttotv.screenmirroring.castwebbrowser.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;
import com.obsavel.ijkplayer_ui.adapter.SubtitleLoadResultAdapter;
import com.obsavel.ijkplayer_ui.utils.ColorDividerItemDecoration;
import com.obsavel.ijkplayer_ui.view.MaxHeightRecyclerView;

import java.util.Arrays;
import java.util.List;

import app.playerui.FullWidthDialog;

public final class SubtitleDialogs {
   public static final SubtitleDialogs instance = new SubtitleDialogs();

   /**
    * Dismisses only when the context is an Activity that is not finishing and the dialog is
    * showing. A non-Activity context, a null dialog or a hidden dialog leaves everything as it is,
    * and any exception from dismiss is logged instead of thrown.
    */
   public final void dismissSafely(Context context, Dialog dialog) {
      if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && dialog != null
            && dialog.isShowing()) {
         try {
            dialog.dismiss();
         } catch (Exception e) {
            Log.e("a", e.toString());
         }
      }
   }

   /**
    * Returns null for a null context. Otherwise it shows the given dialog again, or, when given
    * null, builds a cancelable dialog from dialog_loading. The caller must store the returned
    * dialog, because every null argument creates a new one.
    */
   public final Dialog showLoadingDialog(Context context, Dialog loadingDialog) {
      if (context == null) {
         return null;
      } else {
         if (loadingDialog == null) {
            Dialog dialog = new Dialog(context, R.style.loading_dialog_style);
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(true);
            dialog.show();
            loadingDialog = dialog;
         } else {
            loadingDialog.show();
         }

         return loadingDialog;
      }
   }

   public final void showSubtitleResults(Context context, String dir, List<SubtitleInfo> subtitles) {
      // A null or empty list or an empty directory string opens no dialog, so a search with no
      // results shows nothing here.
      if (context != null && subtitles != null && !subtitles.isEmpty() && dir != null && dir.length() != 0) {
         FullWidthDialog dialog = new FullWidthDialog(context, R.layout.dialog_subtitle_load_result_list);
         BaseQuickAdapter adapter = new SubtitleLoadResultAdapter(subtitles);
         ((MaxHeightRecyclerView) dialog.findViewById(R.id.rvDialogSubtitleLoadResultList)).setLayoutManager(new LinearLayoutManager(context));
         ((MaxHeightRecyclerView) dialog.findViewById(R.id.rvDialogSubtitleLoadResultList)).setItemAnimator(new DefaultItemAnimator());
         int color = ContextCompat.getColor(context, R.color.color_26FFFFFF);
         int dividerHeight = (int) context.getResources().getDimension(R.dimen.dp_1);
         int dividerInset = (int) context.getResources().getDimension(R.dimen.dp_20);
         ((MaxHeightRecyclerView) dialog.findViewById(R.id.rvDialogSubtitleLoadResultList)).addItemDecoration(new ColorDividerItemDecoration(dividerHeight, color, dividerInset, 0));
         ((MaxHeightRecyclerView) dialog.findViewById(R.id.rvDialogSubtitleLoadResultList)).setAdapter(adapter);
         // The holder starts empty, so the first row tap builds the loading dialog and later taps
         // on this list reuse it.
         Ref.ObjectRef dialogHolder = new Ref.ObjectRef<>();
         dialogHolder.element = null;
         // dir reaches the row listener as its prefKey, and this dialog is handed over so it can
         // be closed after a successful download.
         adapter.setOnItemClickListener(new SubtitleItemClickListener(dialogHolder, context, dir, subtitles, dialog));
         dialog.show();
      }
   }

   public final void showLanguageSelection(Context context, String languageName, String languageCode, TextView titleView) {
      // Nothing is saved or shown unless all four arguments are present and both strings pass the
      // isBlank check.
      if (context != null && titleView != null && languageName != null && !languageName.isBlank()
            && languageCode != null && !languageCode.isBlank()) {
         // Both values are written with apply, so they are stored in the background while the view
         // updates at once. SubtitleLoadClickListener reads search_lang back as the saved choice.
         context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putString("search_lang", languageName).putString("search_lang_code", languageCode).apply();
         String format = context.getString(R.string.language_selection);
         String text = String.format(format, Arrays.copyOf(new Object[]{languageName}, 1));
         SpannableStringBuilder builder = new SpannableStringBuilder();
         builder.append(text);
         // indexOf finds the first occurrence of the name. For example, if the formatted text were
         // "Search in French", French would start at 10 and cover 10 to 16. The name is styled
         // only if it starts after position 0 and ends within the text.
         int indexOfName = text.indexOf(languageName);
         if (indexOfName > 0 && languageName.length() + indexOfName <= text.length()) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the name is
            // not coloured or underlined.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFB500)), indexOfName, indexOfName + languageName.length(), 33);
            builder.setSpan(new UnderlineSpan(), indexOfName, indexOfName + languageName.length(), 33);
         }

         titleView.setText(builder);
      }
   }

   /**
    * Has no methods; the click listeners cast it to SubtitleActionListener to reach the owning
    * fragment.
    */
   public interface SubtitleActionTarget {
   }

   public interface LanguageSelectionListener {
      /**
       * Receives the display name and code of a language chosen for the subtitle search.
       */
      void onLanguageSelected(Context context, String languageName, String languageCode);
   }
}
