/*
 * Declares a contract for loading one or many material items, with results reported through
 * success or error listener callbacks, and for recording show and click statistics with or without
 * a specific item. The nested FunctionXiaomanEntrance is a do-nothing implementation. None of its
 * methods calls a listener, returns data or keeps state, so it can fill any slot that needs this
 * interface.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public interface XiaomanEntrance {

    /**
     * The result comes back through the listener rather than as a return value, so callers must
     * handle both onSuccess and onError.
     */
    void loadMaterial(MaterialListener listener);

    void loadMaterials( MaterialsListener listener);

    /**
     * Callback for a single-item load; a failure arrives as an error code plus a message, both as
     * strings.
     */
    interface MaterialListener {
        void onSuccess(MaterialItem item);

        void onError(String errorCode, String errorMsg);
    }

    /**
     * Same shape as MaterialListener, except that onSuccess receives a list of items.
     */
    interface MaterialsListener {
        void onSuccess(List<MaterialItem> item);

        void onError(String errorCode, String errorMsg);
    }

    /**
     * Holds no fields, so one instance can be shared. Listeners passed to its load methods are
     * never called back, so a caller that waits for one will not resume.
     */
    class FunctionXiaomanEntrance implements XiaomanEntrance {
        @Override
        public void loadMaterial(MaterialListener listener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener listener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(MaterialItem item) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void statClick(MaterialItem item) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322020L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Statistics hooks: the no-argument overloads record an event with no item, and the others tie
     * it to the given MaterialItem.
     */
    void statShow();
    void statShow(MaterialItem item);
    void statClick();
    void statClick(MaterialItem item);

}
