/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

public class GoodDetailFra {
}
