/*
 * Declares the server endpoints as Retrofit methods. Holder builds the implementation with a Gson
 * converter and an RxJava 2 call adapter, so every method returns an Observable that runs the call
 * when subscribed. Holder also keeps the built client and the URL it was made for, and getInstance
 * rebuilds both when the stored base URL differs. Each build adds an OkHttp interceptor.
 */
package unnamed;

import com.lorleza.blindbox.request.BlindboxListItemRequest;
import com.lorleza.blindbox.request.BlindboxListRequest;
import com.lorleza.blindbox.response.BlindboxItemResponse;
import com.lorleza.blindbox.response.BlindboxListResponse;
import com.lorleza.home.request.BubbleClickRequest;
import com.lorleza.home.request.HomeDialogRequest;
import com.lorleza.home.request.HomeRequest;
import com.lorleza.home.request.SignMoreRequest;
import com.lorleza.home.response.BubbleClickResponse;
import com.lorleza.home.response.HomeDialogInfoResponse;
import com.lorleza.home.response.HomeResponse;
import com.lorleza.home.response.SignResponse;
import com.lorleza.jibubao.request.ExchangeGoldCoinRequest;
import com.lorleza.jibubao.request.LoginRequest;
import com.lorleza.jibubao.request.PersonalDetailRequest;
import com.lorleza.jibubao.request.WXExchangeRequest;
import com.lorleza.jibubao.response.ExchangeGoldCoinResponse;
import com.lorleza.jibubao.response.LoginResponse;
import com.lorleza.jibubao.response.PersonalResponse;
import com.lorleza.jibubao.response.WXExchangeReponse;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;
import com.lorleza.network.report.bean.ClickReportRequest;
import com.lorleza.network.report.bean.CommitQuestionRequest;
import com.lorleza.network.report.bean.PvReportRequest;
import com.lorleza.network.webview.turntable.bean.TurnTableRequest;
import com.lorleza.network.webview.turntable.bean.TurnTableResponse;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's one client of its server: each method posts its request as JSON and emits the reply.
 * Every request carries DeviceInfoPayload.buildDeviceInfo() as the query parameter deviceInfo, so
 * the server knows the device and the user.
 */
public interface ApiClient {
    /**
     * Several endpoints share the name request; the compile-time type of the argument picks the
     * overload and with it the path.
     */
    @POST("user/login")
    Observable<LoginResponse> request(@Body LoginRequest request);

    @POST("user/detail")
    Observable<PersonalResponse> request(@Body PersonalDetailRequest request);

    @POST("user/exchange")
    Observable<ExchangeGoldCoinResponse> request(@Body ExchangeGoldCoinRequest request);

    @POST("wx/exchange")
    Observable<WXExchangeReponse> exchangeToWx(@Body WXExchangeRequest request);

    /**
     * Endpoints returning ResponseBody give the raw reply; the subscriber must close it, as
     * ClickTracker does, to free the connection.
     */
    @POST("question/commit")
    Observable<ResponseBody> commitQuestion(@Body CommitQuestionRequest request);

    @POST("report/pv")
    Observable<ResponseBody> report(@Body PvReportRequest request);

    @POST("report/click")
    Observable<ResponseBody> report(@Body ClickReportRequest request);

    @POST("home/info")
    Observable<HomeResponse> request(@Body HomeRequest request);

    @POST("home/dialog")
    Observable<HomeDialogInfoResponse> request(@Body HomeDialogRequest request);

    @POST("home/bubble")
    Observable<BubbleClickResponse> request(@Body BubbleClickRequest request);

    @POST("home/sign")
    Observable<SignResponse> request(@Body SignMoreRequest request);

    @POST("gold/add")
    Observable<AddGoldCoinResponse> addGoldCoin(@Body AddGoldCoinRequest request);

    @POST("blindbox/list")
    Observable<BlindboxListResponse> getBlindboxList(@Body BlindboxListRequest request);

    @POST("blindbox/open")
    Observable<BlindboxItemResponse> getBlindboxItem(@Body BlindboxListItemRequest request);

    @POST("turntable/spin")
    Observable<TurnTableResponse> requestTurnTable(@Body TurnTableRequest request);

    /**
     * The client for the base URL now set; it is built again when the setting changes.
     */
    static ApiClient getInstance() {
        return Holder.get();
    }

    /**
     * Shared by all callers; get() is synchronized so two threads cannot build clients at once or
     * see baseUrl and client out of step.
     */
    final class Holder {
        private static String baseUrl;
        private static ApiClient client;

        static synchronized ApiClient get() {
            // The preference is read on every call, so a change to BASE_URL_KEY takes effect at
            // the next getInstance() without a restart; Observables made earlier keep the old
            // client.
            String url = PreferenceStore.getString(ApiConstants.BASE_URL_KEY, ApiConstants.BASE_URL);
            if (client == null || !url.equals(baseUrl)) {
                OkHttpClient http = new OkHttpClient.Builder()
                        .addInterceptor(chain -> {
                            // Runs for each request on the thread executing the call and calls
                            // buildDeviceInfo() each time, so the parameter reflects the state at
                            // that request.
                            Request request = chain.request();
                            HttpUrl withDevice = request.url().newBuilder()
                                    .addQueryParameter("deviceInfo", DeviceInfoPayload.buildDeviceInfo())
                                    .build();
                            return chain.proceed(request.newBuilder().url(withDevice).build());
                        })
                        .build();
                // Retrofit rejects a base URL whose path does not end in '/', so a stored value
                // needs the trailing slash or this build throws.
                client = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(http)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(ApiClient.class);
                // Recorded only after the build succeeds, so a failed build leaves the old pair
                // and the next call tries again.
                baseUrl = url;
            }
            return client;
        }
    }
}
