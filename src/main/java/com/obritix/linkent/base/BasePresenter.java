/*
 * Empty marker type that presenter contracts such as HomeContract.IPresenter extend.
 */
package com.obritix.linkent.base;

public interface BasePresenter {
}
