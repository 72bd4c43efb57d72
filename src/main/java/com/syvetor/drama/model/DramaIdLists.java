/*
 * Plain holder with two public, mutable lists of drama id strings.
 */
package com.syvetor.drama.model;

import java.util.List;

/**
 * 搜索页的两组短剧 id
 */
public class DramaIdLists {

    public List<String> first;

    public List<String> second;
}
