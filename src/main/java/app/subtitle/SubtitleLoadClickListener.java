/*
 * Opens the subtitle search dialog when tapped. It closes the calling dialog, pre-fills the search
 * box with the current video's title, chooses a search language and wires the clear, language,
 * cancel and OK controls. The language comes from three parallel string arrays matched against the
 * device locale, and the saved choice replaces it when it differs. The chosen name and code live
 * in Ref holders shared with the language and OK listeners, so all of them see one current value.
 */
package app.subtitle;

import kotlin.jvm.internal.Ref;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.casttotv.screenmirroring.castwebbrowser.R;

import java.util.Locale;

import player.model.MediaInfo2;
import app.playerui.FullWidthDialog;
import com.obsavel.ijkplayer_ui.SubtitleActionListener;

public final class SubtitleLoadClickListener implements View.OnClickListener {
	public final FullWidthDialog dialog;
	public final SubtitleDialogs.SubtitleActionTarget listener;

	public SubtitleLoadClickListener(FullWidthDialog dialog, SubtitleDialogs.SubtitleActionTarget listener) {
		this.dialog   = dialog;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		SubtitleActionListener listener = (SubtitleActionListener) this.listener;
		SubtitleDialogs dialogs = SubtitleDialogs.instance;
		// With no context, such as when the fragment is detached, nothing opens, although the
		// first dialog has already been dismissed.
		Context context = listener.owner.fragment.getContext();
		MediaInfo2 mediaInfo = listener.owner.fragment.videoData;
		if (context != null) {
			// Path and title stay null without video data; the path is handed to the OK listener.
			String path = mediaInfo != null ? mediaInfo.getPath() : null;

			String title;
			if (mediaInfo != null) {
				title = mediaInfo.title;
			} else {
				title = null;
			}

			FullWidthDialog loadDialog = new FullWidthDialog(context, R.layout.dialog_subtitle_load, R.style.SubtitleEditDialogStyle);
			// A missing or blank title leaves the search box as the layout defines it.
			if (title != null && !title.isBlank()) {
				((EditText) loadDialog.findViewById(R.id.etSubtitleLoad)).setText(title);
			}

			((AppCompatImageView) loadDialog.findViewById(R.id.ivSubtitleLoadClear)).setOnClickListener(new ClearTextClickListener(loadDialog));
			Ref.ObjectRef languageNames = new Ref.ObjectRef<>();
			// language_name and languageCode are read at the same index as localeCode, so both
			// must be at least as long as localeCode.
			String[] names = context.getResources().getStringArray(R.array.language_name);
			languageNames.element = names;

			Ref.ObjectRef languageCodes = new Ref.ObjectRef<>();
			String[] codes = context.getResources().getStringArray(R.array.languageCode);
			languageCodes.element = codes;

			Ref.ObjectRef searchLang = new Ref.ObjectRef<>();
			searchLang.element = null;
			Ref.ObjectRef searchLangCode = new Ref.ObjectRef<>();
			searchLangCode.element = null;
			Resources resources = context.getResources();
			Locale locale = resources.getConfiguration().locale;
			String language = locale.getLanguage();
			Resources resources1 = context.getResources();
			Locale locale1 = resources1.getConfiguration().locale;
			String country = locale1.getCountry();
			String[] localeCodes = context.getResources().getStringArray(R.array.localeCode);

			// Pick the language matching the device locale; Chinese is matched by country.
			boolean found = false;
			// Scans from the last entry backwards, so when several entries match, the highest
			// index wins. On a Chinese-language device, an entry equal to the lower-case country
			// (zh_TW gives tw) is taken first. Otherwise an entry matches when its language equals
			// the device language, as with fr_FR and an entry fr.
			for (int index = localeCodes.length - 1; index >= 0; index--) {
				String localeCode = localeCodes[index];
				String codeLanguage = (new Locale(localeCode)).getLanguage();

				if (java.util.Objects.equals(language.toLowerCase(), "zh") && java.util.Objects.equals(localeCode, country.toLowerCase())) {
					searchLang.element = ((String[]) languageNames.element)[index];
					searchLangCode.element = ((String[]) languageCodes.element)[index];
					found = true;
					break;
				}

				if (java.util.Objects.equals(language.toLowerCase(), codeLanguage)) {
					searchLang.element = ((String[]) languageNames.element)[index];
					searchLangCode.element = ((String[]) languageCodes.element)[index];
					found = true;
					break;
				}
			}

			if (!found) {
				// With no match, the last name and code in the arrays become the default.
				String[] allNames = (String[]) languageNames.element;
				searchLang.element = allNames[allNames.length - 1];
				String[] allCodes = (String[]) languageCodes.element;
				searchLangCode.element = allCodes[allCodes.length - 1];
			}

			String defaultLang = (String) searchLang.element;
			// The derived name is the default, so before any choice has been saved the saved and
			// derived values are equal.
			String savedLang = context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("search_lang", defaultLang);
			String savedLangCode = PlayerPrefs.getSearchLanguage(context, (String) searchLangCode.element);
			// If either saved value differs, both are replaced together so the name and code stay
			// a pair. For example, a derived French/fr with a saved German/de shows German/de.
			if (!java.util.Objects.equals(savedLang, (String) searchLang.element) || !java.util.Objects.equals(savedLangCode, (String) searchLangCode.element)) {
				searchLang.element = savedLang;
				searchLangCode.element = savedLangCode;
			}

			// This also writes the pair back to the Pref store and styles the name in the language
			// label.
			dialogs.showLanguageSelection(context, (String) searchLang.element, (String) searchLangCode.element,
					(TextView) loadDialog.findViewById(R.id.tvSubtitleLoadLanguage));
			((TextView) loadDialog.findViewById(R.id.tvSubtitleLoadLanguage)).setOnClickListener(
					new SubtitleLanguageClickListener(context, searchLang, languageNames, languageCodes, loadDialog));
			((RelativeLayout) loadDialog.findViewById(R.id.rlSubtitleLoadCancel)).setOnClickListener(
					new OpenSubtitleDialogClickListener(context, loadDialog));
			((RelativeLayout) loadDialog.findViewById(R.id.rlSubtitleLoadOK)).setOnClickListener(
					new SubtitleLoadClickListener2(loadDialog, context, searchLangCode, searchLang, path));
			loadDialog.show();
		}
	}
}
