/*
 * Builds the settings screen from the preferences resource and keeps each preference's summary in
 * step with its stored value. onCreate fills the locale and enable-profile lists from helper
 * classes and shows the saved IP and printer. It then calls actionRefreshPrinters, which fills the
 * printer list once the Retrofit callback returns. Later edits arrive in
 * onSharedPreferenceChanged, which refreshes the summary for the changed key and, for locale and
 * profile, applies the side effect. The listener is registered in onCreate and onResume and
 * removed in onPause, so changes made while paused are not handled.
 */
package antara.belrifen.com.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

import antara.belrifen.com.base.domain.PrinterView;
import antara.belrifen.com.base.repository.PrinterWebservice;
import antara.belrifen.com.base.request.retrofit.BaseUrlProvider;
import antara.belrifen.com.base.request.retrofit.ServiceFactory;
import antara.belrifen.com.base.util.AppEnableProfile;
import antara.belrifen.com.base.util.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferencesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.preferences);

		final ListPreference locale = (ListPreference) findPreference("pref_locale");
		LanguageManager manager = new LanguageManager();

		locale.setEntries(manager.getAvailableLanguages().toArray(new String[0]));
		locale.setEntryValues(manager.getAvailableLanguages().toArray(new String[0]));

		locale.setValue(manager.getCurrentLocaleKey());
		locale.setSummary(locale.getValue());



		final EditTextPreference ip = (EditTextPreference) findPreference("pref_ip");
		ip.setSummary(ip.getText());



		final ListPreference printer = (ListPreference) findPreference("pref_printer");
		// The printer list starts empty until the web service answers, so the summary shows the
		// stored identifier rather than a formatted label.
		printer.setEntries(new String[0]);
		printer.setEntryValues(new String[0]);
		printer.setSummary(printer.getValue());

		// Asynchronous: returns before any printer is known, and the list is replaced later on the
		// callback.
		actionRefreshPrinters();

		final ListPreference enableProfile = (ListPreference) findPreference(
				"pref_enable_profile"
		);
		AppEnableProfile appEnableProfile = new AppEnableProfile();
		enableProfile.setEntries(appEnableProfile.getOptions().toArray(new String[0]));
		enableProfile.setEntryValues(appEnableProfile.getOptions().toArray(new String[0]));
		enableProfile.setValue(enableProfile.getValue());
		enableProfile.setSummary(enableProfile.getValue());

		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
										  final String key) {

		// With entries equal to values, the entry shown here is the locale key; recreate()
		// rebuilds the screen so its strings load in the new locale.
		if("pref_locale".equals(key)) {
			ListPreference locale = (ListPreference) findPreference("pref_locale");
			locale.setSummary(locale.getEntry());
			new LanguageManager().updateLocale(this, locale.getEntry().toString());
			recreate();
		} else if("pref_ip".equals(key)) {
			EditTextPreference ip = (EditTextPreference) findPreference("pref_ip");
			ip.setSummary(ip.getText());
		} else if ("pref_printer".equals(key)) {
			ListPreference printer = (ListPreference) findPreference("pref_printer");
			printer.setSummary(printer.getEntry());
		} else if ("pref_enable_profile".equals(key)) {
			ListPreference enableProfile = (ListPreference) findPreference("pref_enable_profile");
			enableProfile.setSummary(enableProfile.getEntry());

			// Collection starts only when the chosen label contains "Yes"; a null entry (stored
			// value not in the list) or any other label calls the stop method.
			if(enableProfile.getEntry() != null
					&&
					enableProfile.getEntry().toString().contains("Yes")
			) {
				AppEnableProfile.startCollectingProfile();
			} else {
				AppEnableProfile.stopCollectiongProfile();
			}
		}
	}


	public void actionRefreshPrinters() {

		// The service is built from the base URL the provider returns for this context on each
		// refresh, so a new call picks up the current address.
		PrinterWebservice printerService = ServiceFactory
				.get(BaseUrlProvider.get(this))
				.create(PrinterWebservice.class);

		printerService
				.getAllPrinters()
				.enqueue(
						new Callback<List<PrinterView>>() {
							@Override
							public void onResponse(
									Call<List<PrinterView>> call,
									Response<List<PrinterView>> response) {

								// Unsuccessful HTTP responses fall through silently and leave the
								// current list and summary unchanged.
								if (response.isSuccessful()) {

									final ListPreference printer = (ListPreference) findPreference("pref_printer");

									List<String>  keys = new ArrayList<>();
									List<String>  values = new ArrayList<>();

									for (PrinterView printerView: response.body()) {
										// The user sees the formatted text, while the stored
										// preference value is the printer identifier.
										keys.add(printerView.toFormattedString());
										values.add(printerView.getIdentifier());
									}

									printer.setEntries(keys.toArray(new String[]{}));
									printer.setEntryValues(values.toArray(new String[]{}));
									// getEntry matches the stored identifier against the new
									// values, so a saved printer that is no longer returned leaves
									// a null summary.
									printer.setSummary(printer.getEntry());

									// The preference is enabled only when at least one printer
									// came back; an empty list shows a toast instead.
									if (
											printer.getEntries()   != null
													&&
													printer.getEntries().length > 0
											) {
										printer.setEnabled(true);
									} else {
										Toast.makeText(
												getBaseContext(),
												R.string.NENHUMA_IMPRESSORA_ENCONTRADA,
												Toast.LENGTH_SHORT
										).show();
									}
								}
							}

							@Override
							public void onFailure(
									Call<List<PrinterView>> call,
									Throwable t) {

								// Called for network or conversion failures, where no response was
								// received at all.
								Toast.makeText(
										getBaseContext(),
										R.string.IMPRESSORAS_INDISPONIVEIS,
										Toast.LENGTH_SHORT
								).show();
							}
						}
				);

	}


	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so the listener is only active while the screen
		// is in the foreground.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

}
