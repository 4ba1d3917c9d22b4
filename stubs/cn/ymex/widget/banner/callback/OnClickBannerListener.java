/*
 * Stand-in for ymex banner's OnClickBannerListener (cn.ymex.widget.banner, not served): told
 * which page was tapped.
 */
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}
