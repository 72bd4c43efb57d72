/*
 * Presenter whose onResume, onPause and onDestroy callbacks are all empty.
 */
package com.syvetor.drama.play.ks

import unnamed.BasePresenter

class KsDramaPresenter : BasePresenter {

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }
}
