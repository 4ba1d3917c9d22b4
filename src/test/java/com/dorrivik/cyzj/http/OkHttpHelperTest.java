/*
 * Exercises OkHttpHelper's get, post_json and post_file against the test server, each call
 * reporting through a Result that records the parsed bean, the error code or the exception and
 * then sets done. Every test builds a Result as an anonymous subclass, hands it to a helper call,
 * then blocks in await until one of the terminal callbacks has fired before asserting on what was
 * recorded. Tests that need a logged-in user call loginAs before the request, while the no-token
 * test clears the saved token instead.
 */
package com.dorrivik.cyzj.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/** The HTTP layer's rules, against the stand-in server. */
public class OkHttpHelperTest extends AppTestBase {

    /** Records what reached the callback; made as an anonymous subclass, as the app does, so the bean type is known. */
    static class Result<T> extends BaseCallback<T> {
        /**
         * Parsed reply handed to onSuccess; stays null when onError or onFailure ends the call.
         */
        T bean;
        /**
         * HTTP-level code from onError; stays null after a success or after onFailure, where no
         * response code is passed.
         */
        Integer errorCode;
        Exception error;
        /**
         * Set by onFailure, onSuccess and onError so await can stop waiting; onBeforeRequest and
         * onResponse leave it false.
         */
        boolean done;

        @Override
        public void onBeforeRequest(Request request) {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            error = e;
            done = true;
        }

        @Override
        public void onResponse(Response response) {
        }

        @Override
        public void onSuccess(Response response, T t) {
            bean = t;
            done = true;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            errorCode = code;
            error = e;
            done = true;
        }
    }

    /**
     * Robolectric's application, passed to every helper call in this class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the same Result it was given, so a call can be wrapped as await(post(...)).
     */
    private <T> Result<T> await(Result<T> result) {
        waitUntil(() -> result.done);
        return result;
    }

    @Test
    public void getParsesTheReplyIntoTheBean() {
        Result<ResultDataListBean> top = new Result<ResultDataListBean>() { };
        // An empty parameter map; the first id of this reply then serves as the parent for the
        // second request.
        OkHttpHelper.getInstance().get(context, Url.selectClassification, new HashMap<>(), top);
        await(top);
        assertFalse(top.bean.data.isEmpty());
        String parentId = top.bean.data.get(0).id;

        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        Result<ResultDataListBean> children = new Result<ResultDataListBean>() { };
        OkHttpHelper.getInstance().get(context, Url.selectClassification, params, children);
        await(children);
        assertFalse(children.bean.data.isEmpty());
        // No child may carry the parent's id, which shows parentId changed what the server
        // returned.
        assertTrue(children.bean.data.stream().noneMatch(c -> c.id.equals(parentId)));
    }

    @Test
    public void postJsonSendsListsAsArraysWithTheLoginToken() {
        // Logged in before the post, so the saved token is present when the request is built.
        loginAs("13800000001");
        Map<String, Object> params = new HashMap<>();
        // First store row, read straight from the server's database rather than over HTTP.
        params.put("storeId", server.db().t("stores").get(0).s("id"));
        params.put("type", "1");
        // A List value: reading the library back below finds both names, which shows it reached
        // the server as separate entries.
        params.put("productNameList", Arrays.asList("雨刮器", "机油滤芯"));
        Result<ResultBean> saved = await(post(Url.saveProductLibrary, params));
        assertNotNull(saved.bean);

        Map<String, String> query = new HashMap<>();
        query.put("type", "1");
        query.put("page", "1");
        Result<ResultBean> list = new Result<ResultBean>() { };
        OkHttpHelper.getInstance().get(context, Url.selectProductLibrary, query, list);
        await(list);
        List<String> names = new java.util.ArrayList<>();
        list.bean.data.data.forEach(x -> names.add(x.productName));
        // The list is printed as the failure message; containsAll allows products already stored
        // in the library.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("雨刮器", "机油滤芯")));
    }

    /**
     * Returns without waiting, so callers wrap the result in await.
     */
    private Result<ResultBean> post(String url, Map<String, Object> params) {
        Result<ResultBean> result = new Result<ResultBean>() { };
        OkHttpHelper.getInstance().post_json(context, url, params, result);
        return result;
    }

    @Test
    public void authcCallWithoutTokenReachesOnError() {
        // Clearing the token makes the getUser call unauthenticated.
        SharePrefUtil.saveString(context, "token", null);
        Result<ResultBean> result = new Result<ResultBean>() { };
        OkHttpHelper.getInstance().get(context, Url.getUser, new HashMap<>(), result);
        await(result);
        // The 401 must arrive through onError, which records the code and leaves bean null, not
        // through onFailure.
        assertEquals(Integer.valueOf(401), result.errorCode);
        assertEquals(null, result.bean);
        assertFalse(result.error.getMessage().isEmpty());
    }

    @Test
    public void postFileUploadsAFileThatTheServerThenServes() throws Exception {
        loginAs("13800000001");
        // A .jpg name with text bytes; the check below compares bytes after download, so the
        // content need not be an image.
        File file = File.createTempFile("upload", ".jpg");
        byte[] bytes = "not really a jpeg".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        Map<String, List<File>> files = new HashMap<>();
        // Field name file mapped to a one-file list.
        files.put("file", Collections.singletonList(file));
        Result<UpLoadFileBean> result = new Result<UpLoadFileBean>() { };
        OkHttpHelper.getInstance().post_file(context, Url.uploadFile, files, result);
        await(result);
        // The bean's data holds the URL of the stored file, which must serve back exactly the
        // uploaded bytes.
        try (InputStream in = new URL(result.bean.data).openStream()) {
            assertEquals(new String(bytes, "UTF-8"), new String(in.readAllBytes(), "UTF-8"));
        }
    }
}
