/*
 * A fragment subclass that adds nothing to TitleFragment.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import com.dorrivik.cyzj.ui.fragment.TitleFragment;

public class ShopDetailFra extends TitleFragment {

}
