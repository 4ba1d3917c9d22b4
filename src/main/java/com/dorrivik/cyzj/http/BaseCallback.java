/*
 * Base for the callbacks the HTTP helper accepts. The constructor records the type argument that a
 * concrete subclass fixed, and OkHttpHelper uses it to parse a successful reply. The helper calls
 * onBeforeRequest first, then either onFailure, or onResponse followed by onSuccess or onError.
 */
package com.dorrivik.cyzj.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求回调, 所有方法都在主线程执行。T 为返回 json 解析成的类型(由子类的泛型参数得到)。
 */
public abstract class BaseCallback<T> {

    final Type mType;

    public BaseCallback() {
        // getClass() is the runtime subclass. For new SpotsCallBack<ResultBean>(ctx){...} the
        // anonymous class's superclass is SpotsCallBack<ResultBean>, so mType becomes ResultBean.
        mType = getSuperclassTypeParameter(getClass());
    }

    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // Throws when the direct superclass carries no type arguments. An example is class Foo
        // extends SpotsCallBack<Bar> created as new Foo(){}, because its superclass Foo is a plain
        // Class.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /** 请求发出前 */
    public abstract void onBeforeRequest(Request request);

    /** 网络不通、超时等, 没有拿到响应 */
    public abstract void onFailure(Request request, Exception e);

    /** 拿到响应(不论成功失败), 在 onSuccess / onError 之前 */
    public abstract void onResponse(Response response);

    /** code 为 "200" */
    public abstract void onSuccess(Response response, T t);

    /** HTTP 错误(code 为 HTTP 状态码)或服务端返回的 code 不是 "200" */
    public abstract void onError(Response response, int code, Exception e);
}
