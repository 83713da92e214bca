// Stand-in for afinal's AjaxCallBack (the afinal jar is not to be had here): the callbacks that
// util.FinalHttp delivers on the main thread; each does nothing unless overridden.
package net.tsz.afinal.http;

public class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	/** Progress with the address being loaded; by default hands on to onLoading(count, current). */
	public void onLoading(long count, long current, String url) {
		onLoading(count, current);
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
