package app.http;

/**
 * 进度回调
 */
public interface DownloadListener2 extends Callback2<String>, ProgressListener {

}
