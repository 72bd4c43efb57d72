/*
 * Mediates between a search screen and storage: recent keywords are saved, cleared and loaded
 * through SettingsStore, drama lists and keyword matches come from DramaDataCenter, and every
 * result is pushed to the callback. Writes run through ThreadUtils2.runOnWorker, while the history
 * load runs on the io scheduler and is delivered on the main thread. onDestroy disposes both Rx
 * subscriptions and drops the callback; because each delivery uses a safe call, results that
 * arrive after that are discarded.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.BasePresenter
import unnamed.DramaStatTracker
import unnamed.ThreadUtils2
import unnamed.SettingsStore

class SearchPresenter(private var callback: SearchCallback? = null) : BasePresenter {

    /**
     * Held so onDestroy can cancel a history load that has not yet delivered.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Holds only the latest tip request, whose result is the one allowed to reach the callback.
     */
    private var searchDisposable: Disposable? = null

    override fun onCreate() {
    }

    override fun onStart() {
    }

    /**
     * clearSearchRecords empties the history by saving an empty list through the same store call,
     * so the list given here stands for the whole stored history, not one new keyword.
     */
    fun saveSearchRecords(list: List<String>) {
        ThreadUtils2.runOnWorker {
            saveRecordsAsync(list)
        }
    }

    private fun saveRecordsAsync(list: List<String>) {
        SettingsStore.saveStringList(list)
    }

    fun loadSearchRecords() {
        // Emits exactly one list and never completes; the list is read on an io thread and handed
        // to the callback on the main thread.
        loadDisposable = Observable.create<List<String>> { emitter ->
            fetchSearchRecords(emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                dispatchSearchRecords(this, list)
            }
    }

    private fun fetchSearchRecords(emitter: ObservableEmitter<List<String>>) {
        emitter.onNext(SettingsStore.loadStringList())
    }

    private fun dispatchSearchRecords(presenter: SearchPresenter, list: List<String>) {
        presenter.callback?.searchRecordListCallback(list)
    }

    fun clearSearchRecords() {
        ThreadUtils2.runOnWorker {
            clearRecordsAsync()
        }
    }

    private fun clearRecordsAsync() {
        SettingsStore.saveStringList(emptyList())
    }

    fun loadDramaLists() {
        DramaDataCenter.getInstance().fetchLists(
            { dramaList ->
                callback?.allSeeDramaListCallback(dramaList)
            },
            { dramaList ->
                callback?.guestYouLikeDramaListCallback(dramaList)
            }
        )
    }

    fun requestSearchTips(keyword: String) {
        // Typing a and then ab disposes the a subscription, so a late a result is dropped by its
        // disposed emitter instead of replacing the ab tips.
        searchDisposable?.dispose()
        // Blank input clears the tips at once, with no tracking and no query.
        if (keyword.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
        } else {
            DramaStatTracker.trackSearch(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No schedulers are applied, so the tips arrive on whichever thread queryDramaCache
            // invokes its callback on.
            searchDisposable = Observable.create<List<DramaRecord>> { emitter ->
                emitSearchTips(keyword, emitter)
            }.subscribe { list ->
                dispatchSearchTips(keyword, this, list)
            }
        }
    }

    private fun emitSearchTips(keyword: String, emitter: ObservableEmitter<List<DramaRecord>>) {
        DramaDataCenter.getInstance().queryDramaCache(keyword) { dramaList ->
            emitter.onNext(dramaList)
        }
    }

    private fun dispatchSearchTips(keyword: String, presenter: SearchPresenter, list: List<DramaRecord>) {
        // Reports the keyword together with the number of matches found.
        DramaStatTracker.trackVote(keyword, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list.size)
        presenter.callback?.searchDramaTipCallback(list)
    }

    /**
     * Unlike requestSearchTips, this query is not held in a disposable, so onDestroy does not
     * cancel it; its result is dropped only because callback is null by then.
     */
    fun searchDramas(searchKey: String, searchSource: String) {
        if (searchKey.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            DramaStatTracker.trackSearch(searchKey, searchSource)
            DramaDataCenter.getInstance().queryDramaCache(searchKey) { dramaList ->
                DramaStatTracker.trackVote(searchKey, searchSource, dramaList.size)
                callback?.searchDramaResultCallback(dramaList)
            }
        }
    }

    override fun onDestroy() {
        loadDisposable?.dispose()
        searchDisposable?.dispose()
        callback = null
    }
}
