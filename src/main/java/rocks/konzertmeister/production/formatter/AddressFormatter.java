/*
 * Converts addresses into display text, and converts countries to and from list positions for
 * pickers. getReadable builds a multi-line address, and getNumLines counts the lines it will
 * produce. Each country list and its two position mappings must stay in the same order: one set
 * covers fifteen countries and a Loeschmeister set covers six. Translations cover more countries
 * than either picker list.
 */
package rocks.konzertmeister.production.formatter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.address.Country;
import rocks.konzertmeister.production.util.StringUtil;

public class AddressFormatter {

	/**
	 * The first line holds postal code, city and translated country. Region, first street line and
	 * second street line follow, each on its own line and only when it has text. Example: region
	 * empty, streetline1 set and streetline2 empty give two lines.
	 */
	public static String getReadable(AddressDto address, Context context) {
		if (address == null) {
			return null;
		}
		StringBuilder readable = new StringBuilder();
		readable.append(address.getPostalCode());
		readable.append(" ");
		readable.append(address.getCity());

		readable.append(", ");
		// The stored ISO3 code is resolved with Country.valueOf, so it must match an enum constant
		// name exactly; a code that names no constant throws IllegalArgumentException.
		readable.append(getCountryTranslation(Country.valueOf(address.getCountryIso3()), context));
		if (StringUtil.hasText(address.getRegion())) {
			readable.append("\n");
			readable.append(address.getRegion());
		}
		if (StringUtil.hasText(address.getStreetline1())) {
			readable.append("\n");
			readable.append(address.getStreetline1());
		}
		if (StringUtil.hasText(address.getStreetline2())) {
			readable.append("\n");
			readable.append(address.getStreetline2());
		}
		return readable.toString();
	}

	/**
	 * Mirrors getReadable: one base line plus one per non-empty street line or region, so the
	 * count runs from 1 to 4, and a null address counts as one line.
	 */
	public static int getNumLines(AddressDto address) {
		if (address == null) {
			return 1;
		}
		int lines = 1;
		if (StringUtil.hasText(address.getStreetline1())) {
			lines++;
		}
		if (StringUtil.hasText(address.getRegion())) {
			lines++;
		}
		if (StringUtil.hasText(address.getStreetline2())) {
			lines++;
		}
		return lines;
	}

	/**
	 * Index i of this list must match position i in getSelectedCountryByPosition and
	 * getPositionOfSelectedCountry; for example, index 7 is GBR in all three.
	 */
	public static List<String> getCountryValues(Context context) {
		return Arrays.asList(context.getString(R.string.country_aut),
				context.getString(R.string.country_deu),
				context.getString(R.string.country_che),
				context.getString(R.string.country_dnk),
				context.getString(R.string.country_ita),
				context.getString(R.string.country_lie),
				context.getString(R.string.country_fra),
				context.getString(R.string.country_gbr),
				context.getString(R.string.country_bel),
				context.getString(R.string.country_lux),
				context.getString(R.string.country_nld),
				context.getString(R.string.country_pol),
				context.getString(R.string.country_fin),
				context.getString(R.string.country_swe),
				context.getString(R.string.country_hun)
		);
	}

	/**
	 * Any position outside 0 to 14 falls back to AUT.
	 */
	public static Country getSelectedCountryByPosition(int selectedPosition) {
		switch (selectedPosition) {
			case 0:
				return Country.AUT;
			case 1:
				return Country.DEU;
			case 2:
				return Country.CHE;
			case 3:
				return Country.DNK;
			case 4:
				return Country.ITA;
			case 5:
				return Country.LIE;
			case 6:
				return Country.FRA;
			case 7:
				return Country.GBR;
			case 8:
				return Country.BEL;
			case 9:
				return Country.LUX;
			case 10:
				return Country.NLD;
			case 11:
				return Country.POL;
			case 12:
				return Country.FIN;
			case 13:
				return Country.SWE;
			case 14:
				return Country.HUN;
			default:
				return Country.AUT;
		}
	}

	/**
	 * Inverse of getSelectedCountryByPosition; countries not offered in the list, such as CZE or
	 * NOR, map to position 0, the AUT entry.
	 */
	public static int getPositionOfSelectedCountry(Country selectedCountry) {
		switch (selectedCountry) {
			case AUT:
				return 0;
			case DEU:
				return 1;
			case CHE:
				return 2;
			case DNK:
				return 3;
			case ITA:
				return 4;
			case LIE:
				return 5;
			case FRA:
				return 6;
			case GBR:
				return 7;
			case BEL:
				return 8;
			case LUX:
				return 9;
			case NLD:
				return 10;
			case POL:
				return 11;
			case FIN:
				return 12;
			case SWE:
				return 13;
			case HUN:
				return 14;
			default:
				return 0;
		}
	}

	/**
	 * Positions here index the six-entry list from getCountryValuesLoeschmeister, so ITA is 3
	 * rather than 4 as in the full list, and other countries map to 0.
	 */
	public static int getPositionOfSelectedCountryLoeschmeister(Country selectedCountry) {
		switch (selectedCountry) {
			case AUT:
				return 0;
			case DEU:
				return 1;
			case CHE:
				return 2;
			case ITA:
				return 3;
			case LIE:
				return 4;
			case LUX:
				return 5;
			default:
				return 0;
		}
	}

	/**
	 * Inverse of the mapping above; positions outside 0 to 5 give AUT.
	 */
	public static Country getSelectedCountryByPositionLoeschmeister(int selectedPosition) {
		switch (selectedPosition) {
			case 0:
				return Country.AUT;
			case 1:
				return Country.DEU;
			case 2:
				return Country.CHE;
			case 3:
				return Country.ITA;
			case 4:
				return Country.LIE;
			case 5:
				return Country.LUX;
			default:
				return Country.AUT;
		}
	}

	/**
	 * The order must stay in step with the two Loeschmeister position mappings.
	 */
	public static List<String> getCountryValuesLoeschmeister(Context context) {
		return Arrays.asList(context.getString(R.string.country_aut),
				context.getString(R.string.country_deu),
				context.getString(R.string.country_che),
				context.getString(R.string.country_ita),
				context.getString(R.string.country_lie),
				context.getString(R.string.country_lux)
		);
	}

	/**
	 * Covers every country offered in the picker lists plus further ones; a null country gives an
	 * empty string.
	 */
	private static String getCountryTranslation(Country country, Context context) {
		if (country == null) {
			return "";
		}
		switch (country) {
			case AUT:
				return context.getString(R.string.country_aut);
			case DEU:
				return context.getString(R.string.country_deu);
			case CHE:
				return context.getString(R.string.country_che);
			case DNK:
				return context.getString(R.string.country_dnk);
			case ITA:
				return context.getString(R.string.country_ita);
			case LIE:
				return context.getString(R.string.country_lie);
			case FRA:
				return context.getString(R.string.country_fra);
			case GBR:
				return context.getString(R.string.country_gbr);
			case BEL:
				return context.getString(R.string.country_bel);
			case LUX:
				return context.getString(R.string.country_lux);
			case NLD:
				return context.getString(R.string.country_nld);
			case POL:
				return context.getString(R.string.country_pol);
			case FIN:
				return context.getString(R.string.country_fin);
			case SWE:
				return context.getString(R.string.country_swe);
			case HUN:
				return context.getString(R.string.country_hun);
			case CZE:
				return context.getString(R.string.country_cze);
			case SVK:
				return context.getString(R.string.country_svk);
			case SVN:
				return context.getString(R.string.country_svn);
			case ESP:
				return context.getString(R.string.country_esp);
			case MLT:
				return context.getString(R.string.country_mlt);
			case HRV:
				return context.getString(R.string.country_hrv);
			case IRL:
				return context.getString(R.string.country_irl);
			case GRC:
				return context.getString(R.string.country_grc);
			case NOR:
				return context.getString(R.string.country_nor);
		}
		// Reached for any enum constant without a case, which gives an empty label.
		return "";
	}
}
