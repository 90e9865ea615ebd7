/*
 * View side of a contract; HomeContractImpl's constructor hands itself over through setPresenter.
 */
package com.obritix.linkent.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
