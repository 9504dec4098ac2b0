/*
 * Receives skipping status events; implementations are registered with SkippingManage under a
 * string key, as StatusCallbackImpl is, and each method is one event such as pause, resume, begin
 * or visibility change.
 */
package temp.view;

/**
 * 文件名: SkippingStatusCallback
 * 功能描述：倒计时暂停，恢复，停止播报的接口类
 */
public interface SkippingStatusCallback {

    public void onStart();

    public void onError(Exception e);

    public void onSportStop(boolean early);

    public void onSportBegin();

    public void onCount(int count);

    public void onCountUpdate(int seconds, int total);

    public void onPause();

    public void onResume();

    public void onStop();

    public void onCountdownEnd();

    public void onVisibilityChanged(boolean visibility);

    public void onRestart();
}
