package com.norvadex.needou.commonsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvadex.needou.commonsdk.utils.beans.ProfessionTypeBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The profession catalogue (types, each with its professions) from the app's assets
 * (profession.json), and the profession codes stored on a profile: "typeId,professionId".
 */
public class ProfessionTypeUtils {

    private static final String SEPARATOR = ",";
    private static List<ProfessionTypeBean> catalogue;

    /**
     * Every type with its professions; null when the app carries no catalogue.
     */
    public static synchronized List<ProfessionTypeBean> getAllProfessionList(Context context) {
        if (catalogue == null) {
            try (InputStream in = context.getAssets().open("profession.json")) {
                catalogue = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<List<ProfessionTypeBean>>() {
                        }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return catalogue;
    }

    public static String formatProfession(String typeId, String professionId) {
        return typeId + SEPARATOR + professionId;
    }

    /**
     * {typeId, professionId} of code, null for an empty code.
     */
    public static String[] parseProfession(String code) {
        return TextUtils.isEmpty(code) ? null : code.split(SEPARATOR);
    }

    /**
     * The type of code ("typeId,professionId") holding only that profession; null if unknown.
     */
    public static ProfessionTypeBean getProfessionTypeBeanWithIds(Context context, String code) {
        String[] ids = parseProfession(code);
        return ids == null || ids.length < 2 ? null : find(context, ids[0], ids[1]);
    }

    /**
     * The type holding the profession professionId, with only that profession; null if unknown.
     */
    public static ProfessionTypeBean getProfessionTypeBeanWithChildId(Context context, String professionId) {
        return find(context, null, professionId);
    }

    private static ProfessionTypeBean find(Context context, String typeId, String professionId) {
        List<ProfessionTypeBean> types = getAllProfessionList(context);
        if (types == null || professionId == null) {
            return null;
        }
        for (ProfessionTypeBean type : types) {
            if (typeId != null && !typeId.equals(type.getIdWithStr()) || type.getSubDatas() == null) {
                continue;
            }
            for (ProfessionTypeBean.ProfessionBean profession : type.getSubDatas()) {
                if (professionId.equals(profession.getId())) {
                    ProfessionTypeBean match = new ProfessionTypeBean();
                    match.setIdWithStr(type.getIdWithStr());
                    match.setName(type.getName());
                    List<ProfessionTypeBean.ProfessionBean> only = new ArrayList<>();
                    only.add(profession);
                    match.setSubDatas(only);
                    return match;
                }
            }
        }
        return null;
    }
}
