/*
 * Arguments are passed swapped, so ranks 3 and 7 give compareValues(7, 3) > 0 and the rank-7
 * friend comes first.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import com.cyrevo.pointblank.companionapp.model.data.FriendData;

import java.util.Comparator;

public final class RankComparator<T> implements Comparator<T> {
    // Highest rank first
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((FriendData) second).getRank(), ((FriendData) first).getRank());
    }
}
