/*
 * Turns a VAST ad response, given either as inline XML or as a URL to fetch, into a VastModel and
 * delivers it through ParseCallback. parse sends a start report and then works on AdThreadPool.
 * parseVast chooses between inline parsing and an HTTP fetch. processXml runs the pull parser and
 * follows wrapper tag URLs by fetching again into the same model. finishParse and notifyResult
 * send an end report and deliver the result on the UI thread. While a document is read, section
 * flags on the model (linear, companion, non-linear, extension, icon) decide which handler sees
 * each start tag, and the instance field error carries failures from the helpers back to
 * processXml.
 */
package com.renvozo.global.ads.imp;

import android.text.TextUtils;
import android.util.Log;

import com.renvozo.global.ads.api.AdContext;
import com.renvozo.global.ads.api.InternalAdError;
import com.renvozo.global.ads.imp.VastAgent.ReportEvent;
import com.renvozo.global.ads.imp.VastModel.CompanionAds;
import com.renvozo.global.ads.imp.VastModel.LinearTracking;
import com.renvozo.global.ads.imp.VastModel.MediaFile;
import com.renvozo.global.ads.imp.internal.loader.Ad;
import com.renvozo.global.ads.imp.core.AdStatsReporter;
import com.renvozo.global.ads.util.AdLog;
import com.renvozo.global.ads.util.AdThreadPool;
import com.renvozo.global.ads.util.HttpClient;
import com.renvozo.global.ads.util.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VastXmlParser {

    /**
     * Log tag shared by every log line in this class.
     */
    public static String TAG = "BrandFeedItemAd";

    /**
     * Last failure seen. parseXml sets it on an exception and parseLinearTag sets it on an
     * overlong duration; processXml reads it when parseXml returns null, and finishParse
     * overwrites it on every result, so concurrent parses on one instance would share it.
     */
    private InternalAdError error;

    // vast wapper最深5层
    private static final int MAX_WRAPPER_DEPTH = 5;
    /**
     * Supplies the package and position id for the start and end stats reports; setAd must be
     * called before parse, since both reports dereference it.
     */
    private Ad ad;

    public VastXmlParser() {
    }

    /**
     * Both methods run on the UI thread; onFailure gets the model built so far, the error and the
     * type code chosen by the failing step (100, 301, 302 or 401).
     */
    public interface ParseCallback {
        void onSuccess(VastModel vastModel);

        void onFailure(VastModel model, InternalAdError error, int vastParseErrorType);
    }

    /**
     * Sends the start report synchronously on the caller's thread and returns at once; all parsing
     * and any fetches happen on other threads.
     */
    public void parse(final String xml, final ParseCallback callback) {
        reportParseStart();
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parseVast(xml, callback);
            }
        });
    }

    /**
     * A fresh model keeps the original input as its tag. Inline XML is parsed directly; anything
     * else is treated as a URL and fetched first. Any exception thrown on this thread ends the
     * parse with type 100.
     */
    private void parseVast(final String xml, final ParseCallback callback) {
        final VastModel model = new VastModel();
        model.setVastTag(xml);
        boolean isXmlData = AdMediaUtils.isVastContent(xml);
        AdLog.info(TAG, "vast:xml to parse, and is xml data:" + isXmlData);
        try {
            if (isXmlData) {
                processXml(model, xml, callback);
            } else {
                loadVastUrl(model, xml, callback);
            }
        } catch (Exception e) {
            AdLog.info(TAG, "vast:xml parse failed :" + e.getMessage());
            finishParse(model, InternalAdError.EXCEPTION_ERROR.withException(e),
                    100, callback);
        }
    }

    /**
     * Checks run in order: an empty document gives 301, too many wrappers gives 302, a failed
     * parse gives 100, and a result with no video URL gives 401.
     */
    private void processXml(final VastModel model, final String xmlData, final ParseCallback callback) {
        if (TextUtils.isEmpty(xmlData)) {
            finishParse(model, InternalAdError.XML_NO_AD_DATA_ERROR,
                    301, callback);
            return;
        }

        // The count grows once per Wrapper tag and is checked before each parse. Six nested
        // wrapper documents parse (count 1 to 6); the seventh URL is still fetched, but 6 > 5 then
        // rejects it.
        if (model.getWapperFrequency() > MAX_WRAPPER_DEPTH) {
            finishParse(model, InternalAdError.WRAPPER_LIMIT_ERROR,
                    302, callback);
            return;
        }

        // parseXml fills the given model in place; null means it hit an exception or an overlong
        // duration, and the cause is in error.
        final VastModel newModel = parseXml(model, xmlData);
        if (newModel != null) {
            String vastAdTagUrl = newModel.getVastAdTagUrl();
            // The wrapper flag is reset at the start of every document, so only this document
            // decides. The same model is passed to the next fetch, so tracking URLs, media files
            // and companions from every wrapper level add up in it.
            if (newModel.isWapperType() && !TextUtils.isEmpty(vastAdTagUrl)) {
                loadVastUrl(newModel, vastAdTagUrl, callback);
            } else {
                // An inline result, or a wrapper without a tag URL, still fails with 401 when
                // getVideolUrl returns no URL.
                String videoUrl = newModel.getVideolUrl(AdContext.getContext());
                if (TextUtils.isEmpty(videoUrl)) {
                    finishParse(newModel, InternalAdError.NO_MEDIA_URL_ERROR, 401,
                            callback);
                } else {
                    finishParse(newModel, null, 0, callback);
                }

            }
        } else {
            // Reports the input model rather than null, together with the error that parseXml or
            // parseLinearTag left in the field.
            finishParse(model, error, 100, callback);
        }

    }

    /**
     * Stores the error in the shared field and then picks the outcome. Any error fails, and a null
     * model without an error fails as UNKNOWN_ERROR. Otherwise the result is a success, with the
     * type passed through as given (0 from processXml).
     */
    private void finishParse(final VastModel model, final InternalAdError error, final int vastParseErrorType,
            final ParseCallback callback) {
        this.error = error;
        if (this.error != null || model == null) {
            notifyResult(model, false, callback, this.error != null ? this.error : InternalAdError.UNKNOWN_ERROR,
                    vastParseErrorType);
        } else {
            notifyResult(model, true, callback, null, vastParseErrorType);
        }
    }

    private void notifyResult(final VastModel model, final boolean success, final ParseCallback callback,
            final InternalAdError adError, final int vastParseErrorType) {
        // The end report fires on the current worker thread before the callback is posted, and it
        // fires even when callback is null.
        reportParseEnd(success, adError);

        if (callback != null) {
            // The callback is posted to the UI thread, so receivers may touch views; success,
            // model and error are captured as finals.
            ThreadUtils.runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        AdLog.info(TAG, "vast:xml parse success");
                        callback.onSuccess(model);
                    } else {
                        AdLog.info(TAG, "vast:xml parse fail ,error:" + adError.getErrorCode()
                                + adError.getErrorMessage());
                        callback.onFailure(model, adError, vastParseErrorType);
                    }
                }
            }));
        }
    }

    /**
     * Used after a fetch, so that parsing of the downloaded document goes back onto the pool
     * instead of the thread HttpClient delivers its response on.
     */
    private void processXmlInBackground(final VastModel model, final String xml, final ParseCallback callback) {
        AdThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                processXml(model, xml, callback);
            }
        });
    }

    /**
     * A request error ends the parse with type 301 and the client's error. Any successful body
     * goes back through processXml, where an empty body also ends in 301.
     */
    private void loadVastUrl(final VastModel model, String url, final ParseCallback callback) {
        HttpClient.request(url, new HttpClient.ResponseListener() {
            @Override
            public void onResponse(int responseCode, HashMap<String, String> responseHeaders, InputStream inputStream,
                          String url, int fileSize) {
                String xmlStr = HttpClient.readResponse(inputStream, url);
                processXmlInBackground(model, xmlStr, callback);
            }

            @Override
            public void onError(int responseCode, InternalAdError adError) {
                finishParse(model, adError, 301, callback);
            }
        });

    }

    /**
     * Walks the document with a pull parser, routing start and end tags through the section
     * handlers. It returns the filled model, or null on an exception or when a handler rejects the
     * ad.
     */
    private VastModel parseXml(VastModel vastModel, String xml) {
        VastModel model = vastModel;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // Creates a model only when none was passed, and clears the wrapper flag so a
                    // previous wrapper level cannot leak into this document.
                    case XmlPullParser.START_DOCUMENT:
                        if (model == null) {
                            model = new VastModel();
                        }

                        model.setIsWapperType(false);
                        break;
                    case XmlPullParser.END_TAG:
                        if (model != null) {
                            parseEndTag(model, parser);
                        }
                        break;
                    case XmlPullParser.START_TAG:
                        if (model != null) {
                            // Once a handler returns false, the model becomes null; the loop still
                            // reads to the end of the document but ignores every later event.
                            boolean shouldContinue = parseStartTag(model, parser);
                            if (!shouldContinue) {
                                model = null;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            AdLog.info(TAG, "vast:xml parse failed :" + xml);
            Log.e("stacktrace_tag", "stackerror:", e);
            error = InternalAdError.EXCEPTION_ERROR.withException(e);
            model = null;
        }
        return model;
    }

    /**
     * Handles start tags inside Linear. While the icon flag is set, only StaticResource is read
     * (as the icon URL) and every other tag, including Tracking and MediaFile, is skipped. Returns
     * false only for a duration over 60 s.
     */
    private boolean parseLinearTag(VastModel model, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException {
        if ("Icon".equals(tag)) {
            model.setIconParsing(true);
        } else if (model.isIconParsing()) {
            if ("StaticResource".equals(tag)) {
                model.setIconUrl(parser.nextText());
            }
        } else if ("Tracking".equals(tag)) {
            return parseTracking(model, parser);
        } else if ("ClickThrough".equals(tag)) {
            // The click-through URL is trimmed, and an empty one leaves any earlier value in
            // place.
            String clickThroughUrl = parser.nextText();
            if (!TextUtils.isEmpty(clickThroughUrl)) {
                model.setClickThrough(clickThroughUrl.trim());
            }
        } else if ("ClickTracking".equals(tag)) {
            String eventUrl = parser.nextText();
            // ClickTracking is keyed by the ReportEvent matching the tag name, and its URL is
            // stored as read, even when empty.
            ReportEvent event = ReportEvent.getEvent(tag);
            addReportEventUrl(model, event, eventUrl);
        } else if ("MediaFile".equals(tag)) {
            // Every MediaFile tag, across wrapper levels, appends to one list; an unsupported file
            // comes back null and is dropped.
            List<MediaFile> mediaFileList = model.getMediaFile();
            if (mediaFileList == null) {
                mediaFileList = new ArrayList<>();
            }
            MediaFile mediaFile = parseMediaFile(parser);
            if (mediaFile != null) {
                mediaFileList.add(mediaFile);
            }
            model.setMediaFile(mediaFileList);
        } else if ("Duration".equals(tag)) {
            // A value the formatter cannot parse falls into the catch below, which leaves the
            // duration unset and lets parsing go on.
            try {
                String durationStr = parser.nextText();

                SimpleDateFormat formatter = null;
                // An 8-character value is HH:mm:ss; a value with a dot is HH:mm:ss.SSS, and
                // anything else is tried as HH:mm:ss:SSS. UTC
                // makes getTime the plain length: "00:00:30" gives 30000 ms, and "00:00:15:500"
                // gives 15500 ms.
                if (durationStr.length() == 8) {
                    formatter = new SimpleDateFormat("HH:mm:ss");
                } else if (durationStr.indexOf('.') >= 0) {
                    formatter = new SimpleDateFormat("HH:mm:ss.SSS");
                } else {
                    formatter = new SimpleDateFormat("HH:mm:ss:SSS");
                }
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = formatter.parse(durationStr);
                long duration = date.getTime();

                // 如果大于60s，返回错误
                if (duration > 60000) {
                    error = InternalAdError.MEDIA_DURATION_ERROR;
                    return false;
                } else {
                    model.setDuration(duration);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        return true;
    }

    /**
     * Handles start tags inside CompanionAds. Each new Companion goes to index 0, so the
     * StaticResource and tracking tags that follow always attach to the most recently opened
     * companion. Resources and tracking that appear before any Companion are dropped.
     */
    private boolean parseCompanionTag(VastModel model, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException {
        if ("Companion".equals(tag)) {
            List<CompanionAds> companionAdsList = model.getCompanionAds();
            if (companionAdsList == null) {
                companionAdsList = new ArrayList<>();
            }
            CompanionAds companionAds = parseCompanionAd(parser);
            if (companionAds != null) {
                companionAdsList.add(0, companionAds);
            }
            model.setCompanionAds(companionAdsList);
        } else if ("StaticResource".equals(tag)) {
            List<CompanionAds> companionAdsList = model.getCompanionAds();
            if (companionAdsList != null && companionAdsList.size() > 0) {
                List<String> source = companionAdsList.get(0).getStaticResourceList();
                if (source == null) {
                    source = new ArrayList<>();
                }
                String staticResource = parser.nextText();
                if (!TextUtils.isEmpty(staticResource)) {
                    // Inserting at index 0 leaves a companion's resources in reverse document
                    // order.
                    source.add(0, staticResource);
                    companionAdsList.get(0).setStaticResourceList(source);
                }
            }
        } else if ("Tracking".equals(tag) || "CompanionClickTracking".equals(tag)) {
            // Tracking is keyed by its event attribute; CompanionClickTracking uses the tag name
            // itself as the event name.
            String event = null;
            if ("Tracking".equals(tag)) {
                event = parser.getAttributeValue(null, "event");
            } else if ("CompanionClickTracking".equals(tag)) {
                event = tag;
            }
            String eventUrl = parser.nextText();
            ReportEvent eventType = ReportEvent.getEvent(event);
            List<CompanionAds> companionAdsList = model.getCompanionAds();
            if (companionAdsList != null && companionAdsList.size() > 0) {
                List<String> eventUrls = companionAdsList.get(0).getCompanionReportUrls().get(eventType);
                if (eventUrls == null) {
                    eventUrls = new ArrayList<>();
                    companionAdsList.get(0).getCompanionReportUrls().put(eventType, eventUrls);
                }

                eventUrls.add(eventUrl);
            }
        }
        return true;
    }

    /**
     * Reads only the listed extension tags. Button text is kept only when its name attribute is
     * orion, and the method always returns true.
     */
    private boolean parseExtensionTag(VastModel model, XmlPullParser parser, String tag)
            throws XmlPullParserException, IOException {
        if ("MType".equals(tag)) {
            model.setMType(parser.nextText());
        } else if ("DeepLink".equals(tag)) {
            model.setDeepLink(parser.nextText());
        } else if ("Button".equals(tag)) {
            String name = parser.getAttributeValue(null, "name");
            if ("orion".equals(name)) {
                model.setButtonTxt(parser.nextText());
            }
        } else if ("Rating".equals(tag)) {
            model.setRating(parser.nextText());
        } else if ("DownloadNum".equals(tag)) {
            model.setDownloadNum(parser.nextText());
        }

        return true;
    }

    /**
     * The order of checks matters. Linear, companion and extension flags are tested in that order,
     * and top-level tags are read only when none of them is set and NonLinearAds is not open, so
     * everything inside NonLinearAds is ignored.
     */
    private boolean parseStartTag(VastModel model, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (model == null || parser == null) {
            return false;
        }

        String tag = parser.getName();

        if (model.isLinearParsing()) {
            return parseLinearTag(model, parser, tag);
        }

        if (model.isCompanionParsing()) {
            return parseCompanionTag(model, parser, tag);
        }

        if (model.isExtensionParsing()) {
            return parseExtensionTag(model, parser, tag);
        }

        if (!model.isNonLinearParsing()) {
            // The wrapper count lives on the model and carries across fetches; processXml compares
            // it with MAX_WRAPPER_DEPTH.
            if ("Wrapper".equals(tag)) {
                model.setIsWapperType(true);
                model.setWapperFrequency(model.getWapperFrequency() + 1);
            } else if ("VASTAdTagURI".equals(tag)) {
                String url = parser.nextText();
                if (!TextUtils.isEmpty(url)) {
                    model.setVastAdTagUrl(url.trim());
                }
            } else if ("Ad".equals(tag)) {
                // A later Ad tag, including one at a deeper wrapper level, overwrites the id.
                model.setId(parser.getAttributeValue(null, "id"));
            } else if ("AdTitle".equals(tag)) {
                model.setAdTitle(parser.nextText());
            } else if ("Description".equals(tag)) {
                String description = parser.nextText();
                model.setDescription(description);
            } else if ("Button".equals(tag)) {
                parser.getAttributeValue(null, "name");
            } else if ("Error".equals(tag)) {
                // Error and Impression URLs are keyed by their tag names and accumulate across
                // wrapper levels.
                String errorUrl = parser.nextText();
                ReportEvent event = ReportEvent.getEvent(tag);
                addReportEventUrl(model, event, errorUrl);
            } else if ("Impression".equals(tag)) {
                String eventValue = parser.nextText();
                ReportEvent event = ReportEvent.getEvent(tag);
                addReportEventUrl(model, event, eventValue);

            } else if ("Linear".equals(tag)) {
                model.setLinearParsing(true);
            } else if ("CompanionAds".equals(tag)) {
                model.setCompanionParsing(true);
            } else if ("NonLinearAds".equals(tag)) {
                model.setNonLinearParsing(true);
            } else if ("Extensions".equals(tag)) {
                model.setExtensionParsing(true);
            }
        }

        return true;
    }

    /**
     * End tags of elements read with nextText never reach here, because the loop steps past them.
     * While the icon flag is set inside Linear, the first end tag seen clears it whatever its
     * name, and no section flag changes on that tag.
     */
    private void parseEndTag(VastModel model, XmlPullParser parser) {
        String tag = parser.getName();

        if (model.isLinearParsing() && model.isIconParsing()) {
            model.setIconParsing(false);
        } else if ("Linear".equals(tag)) {
            model.setLinearParsing(false);
        } else if ("CompanionAds".equals(tag)) {
            model.setCompanionParsing(false);
        } else if ("NonLinearAds".equals(tag)) {
            model.setNonLinearParsing(false);
        } else if ("Extensions".equals(tag)) {
            model.setExtensionParsing(false);
        }
    }

    /**
     * Needs both the event attribute and a URL. The pair is stored twice, as a LinearTracking with
     * its offset and as a plain URL under the same event, so the two maps stay in step.
     */
    private boolean parseTracking(VastModel model, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (model == null) {
            return false;
        }

        String event = parser.getAttributeValue(null, "event");
        String offset = parser.getAttributeValue(null, "offset");
        String eventUrl = parser.nextText();

        if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(eventUrl)) {
            LinearTracking linearTracking = new LinearTracking();
            linearTracking.setEvent(event);
            linearTracking.setOffset(offset);
            linearTracking.setTrackingUrl(eventUrl);

            addLinearTracking(model, ReportEvent.getEvent(event), linearTracking);
            addReportEventUrl(model, ReportEvent.getEvent(event), eventUrl);

        }
        return true;
    }

    /**
     * Creates the per-event list on first use; duplicates are kept, so a URL seen twice is stored
     * twice.
     */
    private void addLinearTracking(VastModel model, ReportEvent event, LinearTracking tracking) {
        List<LinearTracking> linearTrackingList = model.getMapLinearTracking().get(event);
        if (linearTrackingList == null) {
            linearTrackingList = new ArrayList<>();
            model.getMapLinearTracking().put(event, linearTrackingList);
        }

        linearTrackingList.add(tracking);
    }

    /**
     * Same scheme as addLinearTracking, but for bare URLs; an empty URL is stored as given.
     */
    private void addReportEventUrl(VastModel model, ReportEvent event, String url) {
        List<String> eventUrls = model.getReportEventUrls().get(event);
        if (eventUrls == null) {
            eventUrls = new ArrayList<>();
            model.getReportEventUrls().put(event, eventUrls);
        }

        eventUrls.add(url);
    }

    /**
     * CompanionAds is an inner class of VastModel, so a throwaway VastModel is needed to create
     * one. Width and height are set only when they are all digits. Never returns null.
     */
    private CompanionAds parseCompanionAd(XmlPullParser parser) {
        CompanionAds companionAds = (new VastModel()).new CompanionAds();

        String width = parser.getAttributeValue(null, "width");
        String height = parser.getAttributeValue(null, "height");
        String id = parser.getAttributeValue(null, "id");

        if (!TextUtils.isEmpty(width) && width.matches("[0-9]+")) {
            int adWidth = Integer.parseInt(width);
            companionAds.setAdWidth(adWidth);
        }

        if (!TextUtils.isEmpty(height) && height.matches("[0-9]+")) {
            int adHeight = Integer.parseInt(height);
            companionAds.setAdHeight(adHeight);
        }

        if (!TextUtils.isEmpty(id)) {
            companionAds.setAdId(id);
        }

        return companionAds;

    }

    /**
     * Accepts mp4, 3gp or webm, judged first by the text after the URL's last dot and then by the
     * type attribute. Returns null for empty text or an unsupported format.
     */
    private MediaFile parseMediaFile(XmlPullParser parser) throws XmlPullParserException, IOException {
        MediaFile mediaFile = null;
        String delivery = parser.getAttributeValue(null, "delivery");
        String type = parser.getAttributeValue(null, "type");
        String bitrate = parser.getAttributeValue(null, "bitrate");
        String width = parser.getAttributeValue(null, "width");
        String height = parser.getAttributeValue(null, "height");
        String id = parser.getAttributeValue(null, "id");
        String scalable = parser.getAttributeValue(null, "scalable");
        String encode = parser.getAttributeValue(null, "encode");
        String maintainAspectRatio = parser.getAttributeValue(null, "maintainAspectRatio");
        String videoUrl = parser.nextText();

        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }

        int pos = videoUrl.lastIndexOf(".");
        String videoType = videoUrl.substring(pos + 1);

        if (TextUtils.isEmpty(videoType) && TextUtils.isEmpty(type)) {
            return null;
        }

        boolean isSupport = false;
        // The extension test is case-sensitive, so a .MP4 file is accepted only through the type
        // attribute.
        if ("mp4".equals(videoType.trim()) || "3gp".equals(videoType.trim())
                || "webm".equals(videoType.trim())) {
            isSupport = true;
        } else if (type != null) {
            if (type.contains("mp4")) {
                isSupport = true;
                videoType = "mp4";
            } else if (type.contains("3gp")) {
                isSupport = true;
                videoType = "3gp";
            } else if (type.contains("webm")) {
                isSupport = true;
                videoType = "webm";
            }
        }

        if (isSupport) {
            mediaFile = new MediaFile();
            if (!TextUtils.isEmpty(bitrate) && bitrate.matches("[0-9]+")) {
                mediaFile.setBitrate(Integer.parseInt(bitrate));
            }

            // Width and height stay 0 when missing or not numeric, so such a file is not
            // landscape; 1280x720 is landscape, 720x1280 is not.
            int mWidth = 0, mHeight = 0;
            if (!TextUtils.isEmpty(width) && width.matches("[0-9]+")) {
                mWidth = Integer.parseInt(width);
                mediaFile.setVideoWidth(mWidth);
            }

            if (!TextUtils.isEmpty(height) && height.matches("[0-9]+")) {
                mHeight = Integer.parseInt(height);
                mediaFile.setVideoHeight(mHeight);
            }

            //是否支持按比例缩放
            mediaFile.setScalable("true".equals(scalable));
            // These flags are true only for the exact lowercase text true.
            mediaFile.setMaintainAspectRatio("true".equals(maintainAspectRatio));
            mediaFile.setDelivery(delivery);
            mediaFile.setId(id);
            mediaFile.setURLAvailable(true);
            mediaFile.setVideoType(videoType);
            mediaFile.setVideoUrl(videoUrl.trim());
            mediaFile.setEncode(encode);
            mediaFile.setLandscape(mWidth > mHeight);
        }

        return mediaFile;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    /**
     * Logs the package and sends vast_parse_start for the ad and its position id.
     */
    public void reportParseStart() {
        AdLog.info(TAG, "vast:to report xml parse start,pkg:" + ad.getPkg());
        AdStatsReporter.report("vast_parse_start", ad, ad.getPosid(), null);
    }

    /**
     * Sends vast_parse_end with vps set to 1 for success and 2 for failure.
     */
    public void reportParseEnd(boolean result, InternalAdError error) {
        AdLog.info(TAG, "vast:to report xml parse end:,result: " + result + ",pkg:" + ad.getPkg());
        Map<String, String> extras = new HashMap<>();
        extras.put("vps", result ? "1" : "2");

        AdStatsReporter.reportWithExtras("vast_parse_end", ad, ad.getPosid(), null,
                extras);
    }
}
