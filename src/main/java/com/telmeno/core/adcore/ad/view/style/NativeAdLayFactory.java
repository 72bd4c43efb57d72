/*
 * Picks and builds a renderer for a native ad (INativeAdRender) or an interaction ad
 * (IInteractionAdRender) from an integer style code, always passing the caller's Context and
 * parent ViewGroup to the chosen class's constructor. Each four-argument entry point delegates to
 * its five-argument overload with checkBanner set to true. That overload first asks isBannerEmpty
 * whether a non-null ad has neither image URLs nor a view of its own, and if so returns the
 * no-banner renderer whatever the style code. Otherwise a switch maps the code to a concrete
 * class, and unlisted codes take the default branch. No state is kept between calls, so every call
 * returns a newly constructed renderer.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractNativeAd;

/**
 * 广告渲染工厂
 *
 */
public class NativeAdLayFactory {
    /**
     * @param styleType 样式类型
     * @param abstractNativeAd 广告
     * @param parentViewGroup 广告父布局
     * @return 广告样式实现类
     */
    public static INativeAdRender getNativeAdRender(int styleType, Context context, ViewGroup parentViewGroup,AbstractNativeAd<?> abstractNativeAd){
        // Wall-clock start in milliseconds. The same pattern wraps every method here: once the
        // result is ready, the elapsed time is compared with a fixed constant and printed with a
        // decoded suffix only when it is larger, and the result is returned unchanged either way.
        long __cost_start__ = System.currentTimeMillis();
        // Delegates with checkBanner true, so the style code can be overridden. For example,
        // styleType 1 with an ad whose getImageUrls() returns an empty list and whose
        // createAdView() returns null yields NativeAdStyleNoneBanner, not NativeAdStyle2.
        INativeAdRender __result__ = getNativeAdRender(styleType,context,parentViewGroup,abstractNativeAd,true);
        long __cost_end__ = System.currentTimeMillis();
        // This branch only writes to standard output; it never changes which renderer is returned.
        if(__cost_end__ - __cost_start__ > 1696927315552L) {
            System.out.println((__cost_end__ - __cost_start__)+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result__;
    }
    /**
     * Overload that lets the caller turn off the empty-banner override by passing checkBanner
     * false, so the switch alone decides. A null ad also skips the override and still gets a
     * renderer; the ad is otherwise read only by code 4 to count its image URLs. Every path ends
     * in a return, so the method never returns null from a missing branch.
     */
    public static INativeAdRender getNativeAdRender(int styleType, Context context, ViewGroup parentViewGroup, AbstractNativeAd<?> ad, boolean checkBanner) {
        long __cost_start__ = System.currentTimeMillis();
        // The order of the && operands matters. The null test must come before isBannerEmpty,
        // because that method dereferences ad without checking it. Short-circuiting also means
        // isBannerEmpty, and with it any createAdView call, runs only when checkBanner is true and
        // an ad is present.
        if(checkBanner && ad != null && isBannerEmpty(ad)) {
            NativeAdStyleNoneBanner ___result___ = new NativeAdStyleNoneBanner(context, parentViewGroup);
            long __cost_end__ = System.currentTimeMillis();
            if(__cost_end__ - __cost_start__ > 1696927315552L) {
                System.out.println((__cost_end__ - __cost_start__)+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ___result___;
        }
        // The codes are sparse, and the class suffixes do not track them: 1 gives Style2, 10 gives
        // Style5, 11 gives Style6, 13 gives Style7. Any value not listed, such as 0, 2, 5, 12 or a
        // negative number, reaches the default branch and gets NativeAdStyle1.
        switch (styleType){
            // In Java, default is chosen only when no case label matches, so placing it first does
            // not shadow the cases below it. Each branch returns, so there is no fall-through
            // between them.
            default:
                NativeAdStyle1 ___result___1 = new NativeAdStyle1(context,parentViewGroup);
                long __cost_end__1 = System.currentTimeMillis();
                if(__cost_end__1 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__1 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___1;
            // Code 1 maps to the class numbered 2; the code and the class number differ.
            case 1:
                NativeAdStyle2 ___result___2 = new NativeAdStyle2(context,parentViewGroup);
                long __cost_end__2 = System.currentTimeMillis();
                if(__cost_end__2 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__2 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___2;
            // Code 3 builds NativeAdStyle3, which is also the fallback that code 4 uses when the
            // ad has too few images.
            case 3:
                NativeAdStyle3 ___result___3 = new NativeAdStyle3(context,parentViewGroup);
                long __cost_end__3 = System.currentTimeMillis();
                if(__cost_end__3 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__3 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___3;
            case 4:
                // NativeAdStyle4 is chosen only when the ad exists and has more than one image
                // URL. For example, two URLs give Style4, while one URL, an empty list, a null
                // list or a null ad all give Style3. An ad with no images but a non-null
                // createAdView() passes the banner check and also lands in the Style3 fallback
                // here.
                if(ad != null && ad.getImageUrls() != null && ad.getImageUrls().size()  > 1 ) {
                    NativeAdStyle4 ___result___4 = new NativeAdStyle4(context,parentViewGroup);
                    long __cost_end__4 = System.currentTimeMillis();
                    if(__cost_end__4 - __cost_start__ > 1696927315552L) {
                        System.out.println((__cost_end__4 - __cost_start__)+
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ___result___4;
                } else {
                    // Fallback for code 4 when the image count is at most one, or when the ad or
                    // its list is null.
                    NativeAdStyle3 ___result___43 = new NativeAdStyle3(context,parentViewGroup);
                    long __cost_end__43 = System.currentTimeMillis();
                    if(__cost_end__43 - __cost_start__ > 1696927315552L) {
                        System.out.println((__cost_end__43 - __cost_start__)+
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ___result___43;
                }
            // Code 10 builds the class numbered 5.
            case 10:
                NativeAdStyle5 ___result___5 = new NativeAdStyle5(context,parentViewGroup);
                long __cost_end__5 = System.currentTimeMillis();
                if(__cost_end__5 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__5 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___5;
            // Code 11 builds the class numbered 6.
            case 11:
                NativeAdStyle6 ___result___7 = new NativeAdStyle6(context,parentViewGroup);
                long __cost_end__7 = System.currentTimeMillis();
                if(__cost_end__7 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__7 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___7;
            case 22:
                // Codes 22 and 21 share NativeAdStyle10 and differ only in the third constructor
                // argument: 22 passes 2, and 21 below passes 3.
                NativeAdStyle10 ___result___10 = new NativeAdStyle10(context,parentViewGroup,2);
                long __cost_end__10 = System.currentTimeMillis();
                if(__cost_end__10 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__10 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___10;
            case 21:
                // Code 21 passes 3, so the argument runs opposite to the code order used for 22.
                // Keep this pairing when adding codes, and do not assume it matches the 23/24
                // pair.
                NativeAdStyle10 ___result___11 = new NativeAdStyle10(context,parentViewGroup,3);
                long __cost_end__11 = System.currentTimeMillis();
                if(__cost_end__11 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__11 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___11;
            // Codes 13 and 14 build the classes numbered 7 and 8.
            case 13:
                NativeAdStyle7 ___result___13 = new NativeAdStyle7(context,parentViewGroup);
                long __cost_end__13 = System.currentTimeMillis();
                if(__cost_end__13 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__13 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___13;
            case 14:
                NativeAdStyle8 ___result___14 = new NativeAdStyle8(context,parentViewGroup);
                long __cost_end__14 = System.currentTimeMillis();
                if(__cost_end__14 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__14 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___14;
            case 15:
                // Code 15 asks for the no-banner style directly. It gets it even when checkBanner
                // is false or the ad has images, which makes it the only way to force this
                // renderer when the override is off.
                NativeAdStyleNoneBanner ___result___15 = new NativeAdStyleNoneBanner(context, parentViewGroup);
                long __cost_end__15 = System.currentTimeMillis();
                if(__cost_end__15 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__15 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___15;
            case 23:
                // Codes 23 and 24 share NativeAdStyle11 with third arguments 2 and 3. Here the
                // argument rises with the code, unlike the 21/22 pair above.
                NativeAdStyle11 ___result___11n = new NativeAdStyle11(context,parentViewGroup,2);
                long __cost_end__11n = System.currentTimeMillis();
                if(__cost_end__11n - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__11n - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___11n;
            case 24:
                NativeAdStyle11 ___result___11t = new NativeAdStyle11(context,parentViewGroup,3);
                long __cost_end__11t = System.currentTimeMillis();
                if(__cost_end__11t - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__11t - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___11t;
            case 34:
                // Codes 34 through 49 map in order to classes 12 through 27, so the class number
                // is the code minus 22. For example, 34 gives Style12 and 41 gives Style19.
                NativeAdStyle12 ___result___12 = new NativeAdStyle12(context,parentViewGroup);
                long __cost_end__12 = System.currentTimeMillis();
                if(__cost_end__12 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__12 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___12;
            case 35:
                NativeAdStyle13 ___result___131 = new NativeAdStyle13(context,parentViewGroup);
                long __cost_end__131 = System.currentTimeMillis();
                if(__cost_end__131 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__131 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___131;
            case 36:
                // Code 36 gives Style14, following the minus-22 rule.
                NativeAdStyle14 ___result___132 = new NativeAdStyle14(context,parentViewGroup);
                long __cost_end__132 = System.currentTimeMillis();
                if(__cost_end__132 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__132 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___132;
            case 37:
                NativeAdStyle15 ___result___141 = new NativeAdStyle15(context,parentViewGroup);
                long __cost_end__141 = System.currentTimeMillis();
                if(__cost_end__141 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__141 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___141;
            case 38:
                NativeAdStyle16 ___result___142 = new NativeAdStyle16(context,parentViewGroup);
                long __cost_end__142 = System.currentTimeMillis();
                if(__cost_end__142 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__142 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___142;
            case 39:
                NativeAdStyle17 ___result___151 = new NativeAdStyle17(context,parentViewGroup);
                long __cost_end__151 = System.currentTimeMillis();
                if(__cost_end__151 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__151 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___151;
            case 40:
                // Code 40 gives Style18, following the same rule.
                NativeAdStyle18 ___result___152 = new NativeAdStyle18(context,parentViewGroup);
                long __cost_end__152 = System.currentTimeMillis();
                if(__cost_end__152 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__152 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___152;
            case 41:
                NativeAdStyle19 ___result___161 = new NativeAdStyle19(context,parentViewGroup);
                long __cost_end__161 = System.currentTimeMillis();
                if(__cost_end__161 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__161 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___161;
            case 42:
                NativeAdStyle20 ___result___162 = new NativeAdStyle20(context,parentViewGroup);
                long __cost_end__162 = System.currentTimeMillis();
                if(__cost_end__162 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__162 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___162;
            case 43:
                NativeAdStyle21 ___result___171 = new NativeAdStyle21(context,parentViewGroup);
                long __cost_end__171 = System.currentTimeMillis();
                if(__cost_end__171 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__171 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___171;
            case 44:
                // Code 44 gives Style22, following the same rule.
                NativeAdStyle22 ___result___172 = new NativeAdStyle22(context,parentViewGroup);
                long __cost_end__172 = System.currentTimeMillis();
                if(__cost_end__172 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__172 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___172;
            case 45:
                NativeAdStyle23 ___result___173 = new NativeAdStyle23(context,parentViewGroup);
                long __cost_end__173 = System.currentTimeMillis();
                if(__cost_end__173 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__173 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___173;
            case 46:
                NativeAdStyle24 ___result___181 = new NativeAdStyle24(context,parentViewGroup);
                long __cost_end__181 = System.currentTimeMillis();
                if(__cost_end__181 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__181 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___181;
            case 47:
                NativeAdStyle25 ___result___191 = new NativeAdStyle25(context,parentViewGroup);
                long __cost_end__191 = System.currentTimeMillis();
                if(__cost_end__191 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__191 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___191;
            case 48:
                // Code 48 gives Style26. Code 50, which the interaction switch uses, has no case
                // in this switch and falls to NativeAdStyle1 here.
                NativeAdStyle26 ___result___201 = new NativeAdStyle26(context,parentViewGroup);
                long __cost_end__201 = System.currentTimeMillis();
                if(__cost_end__201 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__201 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___201;
            case 49:
                NativeAdStyle27 ___result___211 = new NativeAdStyle27(context,parentViewGroup);
                long __cost_end__211 = System.currentTimeMillis();
                if(__cost_end__211 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__211 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___211;
            case 56:
                // Codes 56 and 57 give Style28 and Style29. Codes 50 through 54 have no case and
                // get NativeAdStyle1.
                NativeAdStyle28 ___result___212 = new NativeAdStyle28(context,parentViewGroup);
                long __cost_end__212 = System.currentTimeMillis();
                if(__cost_end__212 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__212 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___212;
            case 57:
                NativeAdStyle29 ___result___221 = new NativeAdStyle29(context,parentViewGroup);
                long __cost_end__221 = System.currentTimeMillis();
                if(__cost_end__221 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__221 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___221;
            case 55:
                // Code 55 gives NativeAdStyleLock2. Case labels may appear in any order, so
                // listing it after 56 and 57 does not change how it matches.
                NativeAdStyleLock2 ___result___231 = new NativeAdStyleLock2(context,parentViewGroup);
                long __cost_end__231 = System.currentTimeMillis();
                if(__cost_end__231 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__231 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___231;
        }
    }

    /**
     * Returns true only when both sources of banner content are absent: the image URL list is null
     * or empty, and createAdView() returns null. It requires a non-null ad, and both callers check
     * for that before calling it.
     */
    private static boolean isBannerEmpty(AbstractNativeAd<?> ad) {
        long __cost_start__ = System.currentTimeMillis();
        // Because of short-circuiting, a non-empty image list makes the left side false, so
        // createAdView() is never called for ads that have images. getImageUrls() may be called
        // twice, once for the null test and once for isEmpty. For example, a list with one URL
        // gives false whatever createAdView would return, while a null list together with a
        // non-null view also gives false.
        boolean ___result___ = (ad.getImageUrls() == null  || ad.getImageUrls().isEmpty()) && (ad.createAdView() == null);
        long __cost_end__ = System.currentTimeMillis();
        if(__cost_end__ - __cost_start__ > 1696927315552L) {
            System.out.println((__cost_end__ - __cost_start__)+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ___result___;
    }

    /**
     * 交互广告渲染样式
     * @param styleType 样式类型
     * @param parentViewGroup 广告父布局
     */
    public static IInteractionAdRender getInteractionRender(int styleType, Context context, ViewGroup parentViewGroup, AbstractNativeAd<?> abstractNativeAd) {
        // Delegates with checkBanner true, in the same way as the native entry point above, so an
        // ad with no images and no view gets InteractionStyleNoBanner whatever its style code.
        long __cost_start__ = System.currentTimeMillis();
        IInteractionAdRender __result__ = getInteractionRender(styleType,context,parentViewGroup,abstractNativeAd,true);
        long __cost_end__ = System.currentTimeMillis();
        if(__cost_end__ - __cost_start__ > 1696927315552L) {
            System.out.println((__cost_end__ - __cost_start__)+
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __result__;
    }
    /**
     * Apart from the banner check, the ad plays no part in choosing the interaction renderer; only
     * styleType selects the class. As in the native overload, every path returns a new object.
     */
    public static IInteractionAdRender getInteractionRender(int styleType, Context context, ViewGroup parentViewGroup, AbstractNativeAd<?> ad, boolean checkBanner) {
        long __cost_start__ = System.currentTimeMillis();
        // Same null-then-empty order as the native overload. isBannerEmpty dereferences ad, so the
        // null test must stay first.
        if(checkBanner && ad != null && isBannerEmpty(ad)) {
            InteractionStyleNoBanner ___result___ = new InteractionStyleNoBanner(context,parentViewGroup);
            long __cost_end__ = System.currentTimeMillis();
            if(__cost_end__ - __cost_start__ > 1696927315552L) {
                System.out.println((__cost_end__ - __cost_start__)+
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ___result___;
        }
        // The interaction codes are 6 to 9, 16 to 20, 25, 26, 33 and 50, and none of them appears
        // in the native switch. Passing a native code here, such as 1 or 34, therefore reaches
        // default and gets InteractionStyle1.
        switch (styleType){
            // Default for any unlisted code, including 0 and negative values.
            default:
                InteractionStyle1 ___result___1 = new InteractionStyle1(context,parentViewGroup);
                long __cost_end__1 = System.currentTimeMillis();
                if(__cost_end__1 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__1 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___1;
            // Codes 6 through 9 map to classes 2 through 5, so the class number is the code minus
            // 4.
            case 6:
                InteractionStyle2 ___result___2 = new InteractionStyle2(context,parentViewGroup);
                long __cost_end__2 = System.currentTimeMillis();
                if(__cost_end__2 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__2 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___2;
            case 7:
                // Code 7 gives Style3, following the minus-4 rule.
                InteractionStyle3 ___result___3 = new InteractionStyle3(context,parentViewGroup);
                long __cost_end__3 = System.currentTimeMillis();
                if(__cost_end__3 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__3 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___3;
            case 8:
                InteractionStyle4 ___result___4 = new InteractionStyle4(context,parentViewGroup);
                long __cost_end__4 = System.currentTimeMillis();
                if(__cost_end__4 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__4 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___4;
            case 9:
                // Code 9 gives Style5, the last code in the minus-4 run.
                InteractionStyle5 ___result___5 = new InteractionStyle5(context,parentViewGroup);
                long __cost_end__5 = System.currentTimeMillis();
                if(__cost_end__5 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__5 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___5;
            case 17:
                // Codes 17 through 20 map to classes 7 through 10, so the class number is the code
                // minus 10.
                InteractionStyle7 ___result___7 = new InteractionStyle7(context,parentViewGroup);
                long __cost_end__7 = System.currentTimeMillis();
                if(__cost_end__7 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__7 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___7;
            case 18:
                InteractionStyle8 ___result___8 = new InteractionStyle8(context,parentViewGroup);
                long __cost_end__8 = System.currentTimeMillis();
                if(__cost_end__8 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__8 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___8;
            case 19:
                // Code 19 gives Style9, following the minus-10 rule.
                InteractionStyle9 ___result___9 = new InteractionStyle9(context,parentViewGroup);
                long __cost_end__9 = System.currentTimeMillis();
                if(__cost_end__9 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__9 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___9;
            case 20:
                InteractionStyle10 ___result___10 = new InteractionStyle10(context,parentViewGroup);
                long __cost_end__10 = System.currentTimeMillis();
                if(__cost_end__10 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__10 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___10;
            case 25:
                // Codes 25 and 26 map to classes 11 and 12.
                InteractionStyle11 ___result___11 = new InteractionStyle11(context,parentViewGroup);
                long __cost_end__11 = System.currentTimeMillis();
                if(__cost_end__11 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__11 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___11;
            case 26:
                InteractionStyle12 ___result___12 = new InteractionStyle12(context,parentViewGroup);
                long __cost_end__12 = System.currentTimeMillis();
                if(__cost_end__12 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__12 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___12;
            case 33:
                // Code 33 gives Style13.
                InteractionStyle13 ___result___13 = new InteractionStyle13(context,parentViewGroup);
                long __cost_end__13 = System.currentTimeMillis();
                if(__cost_end__13 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__13 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___13;
            case 50:
                // Code 50 gives Style14. In the native switch the same code falls to the default
                // style.
                InteractionStyle14 ___result___14 = new InteractionStyle14(context,parentViewGroup);
                long __cost_end__14 = System.currentTimeMillis();
                if(__cost_end__14 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__14 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ___result___14;
            case 16:
                // Code 16 asks for the no-banner interaction style directly, so it applies even
                // when checkBanner is false or the ad has images.
                InteractionStyleNoBanner ___result___16 = new InteractionStyleNoBanner(context,parentViewGroup);
                long __cost_end__16 = System.currentTimeMillis();
                if(__cost_end__16 - __cost_start__ > 1696927315552L) {
                    System.out.println((__cost_end__16 - __cost_start__)+
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Last branch. A new style needs a case here, or it silently falls to
                // InteractionStyle1.
                return ___result___16;
        }
    }
}
