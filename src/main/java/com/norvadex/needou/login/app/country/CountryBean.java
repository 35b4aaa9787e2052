package com.norvadex.needou.login.app.country;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A country or region the phone number may belong to: its name and its calling code. The country
 * page hands the chosen one back as getCountry(), which parse() reads again.
 */
public class CountryBean implements Serializable {
    private static final Object[][] COUNTRIES = {
            {"中国大陆", 86}, {"中国香港", 852}, {"中国澳门", 853}, {"中国台湾", 886},
            {"新加坡", 65}, {"马来西亚", 60}, {"日本", 81}, {"韩国", 82}, {"泰国", 66},
            {"越南", 84}, {"菲律宾", 63}, {"印度尼西亚", 62}, {"美国", 1}, {"加拿大", 1},
            {"英国", 44}, {"澳大利亚", 61}, {"新西兰", 64}, {"德国", 49}, {"法国", 33},
    };

    public final String name;
    public final int code;

    public CountryBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /** Every country, or those whose name or code contains the filter. */
    public static ArrayList<CountryBean> getCountryList(Context context, String filter) {
        ArrayList<CountryBean> list = new ArrayList<>();
        for (Object[] country : COUNTRIES) {
            CountryBean bean = new CountryBean((String) country[0], (Integer) country[1]);
            if (TextUtils.isEmpty(filter) || bean.name.contains(filter) || String.valueOf(bean.code).contains(filter)) {
                list.add(bean);
            }
        }
        return list;
    }

    /** What the country page returns under the "country" extra. */
    public String getCountry() {
        return name + "+" + code;
    }

    /** The country getCountry() gave, or null for an empty or foreign text. */
    public static CountryBean parse(String country) {
        if (TextUtils.isEmpty(country)) {
            return null;
        }
        int plus = country.lastIndexOf('+');
        try {
            return plus < 0 ? null : new CountryBean(country.substring(0, plus), Integer.parseInt(country.substring(plus + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
