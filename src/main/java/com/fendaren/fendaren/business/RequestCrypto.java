package com.fendaren.fendaren.business;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.pangu.AMApplication;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the JSON requests (the "…/client/…" and "…/v10/…" paths). A request is the common
 * fields plus "content"; its UTF-8 text is encrypted with AES/CBC/PKCS5Padding under the 16-byte
 * key of the "request_key" setting and sent as Base64 of (16-byte random IV || ciphertext). The
 * other entries of the map from buildEncryptedRequest go out as request headers.
 */
public class RequestCrypto {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The common fields every encrypted request carries. userToken is the session token when
     * logged in, else the user id, else "".
     */
    public static JSONObject buildCommonParams(AMApplication app) {
        UserPrefs prefs = (UserPrefs) app.getPreferences();
        String userId = prefs.getUserId() == null ? "" : prefs.getUserId();
        String token = prefs.getToken();

        JSONObject params = new JSONObject();
        params.put("appVer", "1");
        params.put("apiVer", "v100");
        params.put("reqSeq", System.currentTimeMillis() + String.format(Locale.US, "%013d", Math.abs(RANDOM.nextLong() % 10000000000000L)));
        params.put("reqTime", new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()));
        params.put("devType", "1");
        params.put("os", "Android" + Build.VERSION.RELEASE);
        params.put("devModel", Build.MODEL);
        params.put("userToken", token != null && token.length() > 0 ? token : userId);
        params.put("userId", userId);
        return params;
    }

    /**
     * Returns a mutable map: "body" is the encrypted request, every other entry is a header.
     */
    public static Map<String, String> buildEncryptedRequest(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));

            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);

            Map<String, String> request = new HashMap<>();
            request.put("body", Base64.encodeToString(out, Base64.NO_WRAP));
            request.put("X-Cipher", "AES-128-CBC");
            return request;
        } catch (Exception e) {
            throw new IllegalStateException("request encryption failed", e);
        }
    }

    /**
     * Reads a reply in the same Base64 (IV || ciphertext) form back to its JSON text.
     */
    public static String decryptResponse(String value) throws Exception {
        byte[] data = Base64.decode(value.trim(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() {
        UserPrefs prefs = (UserPrefs) AMApplication.getInstance().getPreferences();
        return new SecretKeySpec(prefs.getRequestKey().getBytes(StandardCharsets.UTF_8), "AES");
    }
}
