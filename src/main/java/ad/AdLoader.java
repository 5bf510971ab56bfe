/*
 * Holds the state of the current banner ad and runs at most one ad request at a time. requestAd
 * submits a task to the shared AdRequestExecutor, passing this object as the request definition.
 * Its callback hands the resulting AdResponse to handleResponse. handleResponse checks the ad size
 * against the screen, copies the fields for the response's type into this object through one of
 * the apply methods, and reports success or a NendError to the weakly held listener. The AdContent
 * getters then return whatever the last applied response set, with unused fields cleared to null
 * or an empty array.
 */
package ad;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import net.nend.android.NendAdView;

import model.AdResponse;
import banner.AdContent;
import banner.AdListener2;
import request.AdRequest2;
import request.AdResponseParser;
import util.AdRequestExecutor;
import util.AppInfo;
import util.Encodings;
import util.Logger2;
import util.SizeConverter;

public final class AdLoader implements AdContent, AdRequestExecutor.RequestDefinition<AdResponse> {

	private final Context context;
	private final AdRequest2 requestBuilder;
	private final String userAgent;
	private boolean hasCustomLayout;
	/**
	 * Stays NONE until a response of one of the four handled types is applied.
	 */
	private AdResponse.AdResponseType adType = AdResponse.AdResponseType.NONE;
	private String bannerUrl;
	private String thirdPartyTag;
	/**
	 * Starts as an empty array, and every apply method except the third-party one resets it to an
	 * empty array.
	 */
	private String[] trackingUrls;
	private String imageUrl;
	private String clickUrl;
	private String titleText;
	private String description;
	private String optionalText;
	/**
	 * Held weakly so this loader does not keep the listener reachable. It is null until
	 * setListener is called and again after removeListener.
	 */
	private WeakReference<AdListener2> listener;
	/**
	 * Future of the latest submitted request. requestAd replaces it, and isRequestIdle and
	 * cancelRequest read it.
	 */
	private Future<AdResponse> pendingRequest;
	private int adHeight;
	private int adWidth;
	/**
	 * Seconds value that only ADVIEW and DYNAMICRETARGETING responses overwrite, through
	 * SizeConverter.normalize. WEBVIEW and third-party responses leave the previous value in
	 * place.
	 */
	private int refreshInterval;
	private DisplayMetrics displayMetrics;

	public AdLoader(Context context, int spotId, String apiKey, DisplayMetrics displayMetrics) {
		bannerUrl = null;
		trackingUrls = new String[0];
		imageUrl = null;
		clickUrl = null;
		titleText = null;
		// The defaults of 320x50 and 60 remain until the first response is applied.
		adWidth = 320;
		adHeight = 50;
		refreshInterval = 60;
		listener = null;
		this.context = context;
		this.displayMetrics = displayMetrics;
		requestBuilder = new AdRequest2(context, spotId, apiKey);
		// Computed once here and reused both for getUserAgent and for every URL that getRequestUrl
		// builds.
		userAgent = AppInfo.getUserAgent(context);
	}

	@Override
	public boolean hasCustomLayout() {
		return hasCustomLayout;
	}

	@Override
	public String[] getTrackingUrls() {
		// Returns a copy, so callers cannot change this loader's own array.
		return (String[])trackingUrls.clone();
	}

	@Override
	public AdResponse.AdResponseType getAdType() {
		return adType;
	}

	@Override
	public String getBannerUrl() {
		return bannerUrl;
	}

	@Override
	public int getRefreshInterval() {
		return refreshInterval;
	}

	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getClickUrl() {
		return clickUrl;
	}

	@Override
	public String getRequestUrl() {
		return requestBuilder.buildRequestUrl(userAgent);
	}

	@Override
	public String getTitleText() {
		return titleText;
	}

	@Override
	public String getThirdPartyTag() {
		return thirdPartyTag;
	}

	@Override
	public int getWidth() {
		return adWidth;
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public int getHeight() {
		return adHeight;
	}

	@Override
	public void removeListener() {
		listener = null;
	}

	@Override
	public boolean isRequestIdle() {
		// Counts as idle when nothing has been submitted yet or the last Future has finished; a
		// cancelled Future also reports isDone as true.
		return pendingRequest == null || pendingRequest.isDone();
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean requestAd() {
		// While the previous Future is still running, this returns false and submits nothing, so
		// only one request is ever in flight.
		if (isRequestIdle()) {
			AdRequestExecutor.AdRequestTask<AdResponse> task = new AdRequestExecutor.AdRequestTask<AdResponse>(this);
			AdRequestExecutor.AdRequestResultHandler<AdResponse> callback = new AdRequestExecutor.AdRequestResultHandler<AdResponse>() {

				@Override
				public void onComplete(AdResponse response, Exception error) {
					// The error argument is not inspected. A null response is reported by
					// handleResponse as FAILED_AD_REQUEST.
					handleResponse(response);
				}
			};
			// Keeps the Future so that later requestAd calls see the request as pending and
			// cancelRequest can stop it.
			pendingRequest = AdRequestExecutor.getInstance().submit(task, callback);
			return true;
		}
		return false;
	}

	@Override
	public String getOptionalText() {
		return optionalText;
	}

	public AdListener2 getListener() {
		// Returns null both when no listener was set and when the weakly referenced listener has
		// already been collected.
		return listener != null ? listener.get() : null;
	}

	/**
	 * Keeps the tag, tracking URLs, size and layout flag, and clears the other content fields.
	 * refreshInterval keeps its earlier value.
	 */
	private void applyThirdPartyAd(AdResponse response) {
		adType = AdResponse.AdResponseType.THIRD_PARTY_AD_SERVING;
		bannerUrl = null;
		thirdPartyTag = response.getThirdPartyTag();
		trackingUrls = response.getTrackingUrls();
		imageUrl = null;
		clickUrl = null;
		titleText = null;
		description = null;
		optionalText = null;
		hasCustomLayout = response.hasCustomLayout();
		adHeight = response.getHeight();
		adWidth = response.getWidth();
	}

    private void applyAdviewResponse(AdResponse response){
        adType = AdResponse.AdResponseType.ADVIEW;
		this.refreshInterval = SizeConverter.normalize(response.getRefreshInterval());
		this.imageUrl = response.getImageUrl();
		this.clickUrl = response.getClickUrl();
		this.titleText = response.getTitleText();
		this.adHeight = response.getHeight();
		this.adWidth = response.getWidth();
		this.description = response.getDescription();
		this.optionalText = response.getOptionalText();
		this.hasCustomLayout = response.hasCustomLayout();
		this.bannerUrl = null;
		this.thirdPartyTag = null;
        this.trackingUrls = new String[0];
    }

	private void applyDynamicRetargeting(AdResponse response) {
		adType = AdResponse.AdResponseType.DYNAMICRETARGETING;
		bannerUrl = response.getBannerUrl();
		thirdPartyTag = null;
		trackingUrls = new String[0];
		imageUrl = null;
		clickUrl = null;
		titleText = null;
		description = null;
		optionalText = null;
		hasCustomLayout = response.hasCustomLayout();
		adHeight = response.getHeight();
		adWidth = response.getWidth();
		refreshInterval = SizeConverter.normalize(response.getRefreshInterval());
	}

	/**
	 * WebView ads keep only the banner URL, size and layout flag. refreshInterval is left
	 * unchanged.
	 */
	private void applyWebViewResponse(AdResponse response) {
		adType = AdResponse.AdResponseType.WEBVIEW;
		bannerUrl = response.getBannerUrl();
		thirdPartyTag = null;
		trackingUrls = new String[0];
		imageUrl = null;
		clickUrl = null;
		titleText = null;
		description = null;
		optionalText = null;
		hasCustomLayout = response.hasCustomLayout();
		adHeight = response.getHeight();
		adWidth = response.getWidth();
	}

	@Override
	public void cancelRequest() {
		// The null check covers the case where no request was ever submitted. cancel(true) lets
		// the running task's thread be interrupted.
		if (pendingRequest != null)
			pendingRequest.cancel(true);
	}

	@Override
	public void setListener(AdListener2 adListener2) {
		// Replaces any earlier listener. Passing null wraps null, so getListener then returns
		// null.
		listener = new WeakReference<AdListener2>(adListener2);
	}

	@Override
	public AdResponse makeResponse(byte[] responseData) {
		// Null bytes give a null response, which handleResponse reports as a failed request.
		if (responseData == null)
			return null;
		try {
			// Decodes the bytes with the charset from Encodings and then parses them with a new
			// parser on each call.
			return new AdResponseParser(context).parse(new String(responseData, Encodings.getCharset()));
		} catch (Exception e) {
			// Any decoding or parse exception is logged and turns into a null result.
			Logger2.log(net.nend.android.internal.utilities.c_2.ERR_HTTP_REQUEST, e);
		}
		return null;
	}

	private void handleResponse(AdResponse response) {
		boolean isFitSize = true;
		// Read once, so every callback in this call goes to the same listener even if the weak
		// reference is cleared partway through.
		AdListener2 currentListener = getListener();

		if (response != null) {
            // Reject ads that do not fit on the screen
            final float scale = displayMetrics.density;
            // Converts the response's dp size to pixels using the density. For example, 320x50 at
            // density 2.0 becomes 640x100, which fits a 720x1280 screen, while a width of 400
            // becomes 800 > 720 and is rejected.
            final float adWidth = response.getWidth() * scale;
            final float adHeight = response.getHeight() * scale;
            final float screenWidth = displayMetrics.widthPixels;
            final float screenHeight = displayMetrics.heightPixels;
            if (adWidth / 2 > screenWidth || adHeight / 2 > screenHeight
                    || adWidth > screenWidth || adHeight > screenHeight) {
                if (currentListener != null) {
                    currentListener.onFailedToReceiveAd(NendAdView.NendError.AD_SIZE_TOO_LARGE);
                }
                // An oversized ad is still applied below. The flag only holds back onReceiveAd, so
                // the listener sees AD_SIZE_TOO_LARGE and no success callback.
                isFitSize = false;
            }
			switch (response.getAdType()) {
			case ADVIEW:
				applyAdviewResponse(response);
				break;
			case WEBVIEW:
				applyWebViewResponse(response);
				break;
			case DYNAMICRETARGETING:
				applyDynamicRetargeting(response);
				break;
			case THIRD_PARTY_AD_SERVING:
				applyThirdPartyAd(response);
				break;
			// Any other type, including NONE, leaves the previous ad state untouched and reports
			// INVALID_RESPONSE_TYPE. An oversized response of such a type triggers both failure
			// callbacks.
			default:
                if (currentListener != null) {
                    currentListener.onFailedToReceiveAd(NendAdView.NendError.INVALID_RESPONSE_TYPE);
                }
				return;
			}
            // Success is reported only after the fields are applied, so the listener can read the
            // new values through the getters.
            if (currentListener != null && isFitSize) {
                currentListener.onReceiveAd();
            }

		} else if (currentListener != null) {
			currentListener.onFailedToReceiveAd(NendAdView.NendError.FAILED_AD_REQUEST);
		}

	}
}
