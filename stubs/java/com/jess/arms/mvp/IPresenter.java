/*
 * Stand-in for MVPArms (com.jess.arms): what BaseActivity and BaseFragment call on their
 * presenter.
 */
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
