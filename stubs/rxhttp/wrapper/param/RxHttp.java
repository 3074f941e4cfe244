// Stand-in for RxHttp (not served): form POSTs to the base URL, handed on to OkHttp.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    static final OkHttpClient CLIENT = new OkHttpClient();
    static String baseUrl = "";

    private RxHttp() {
    }

    /** Sets the address every relative request url is resolved against. */
    public static void init(String url) {
        baseUrl = url;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(baseUrl + url);
    }
}
