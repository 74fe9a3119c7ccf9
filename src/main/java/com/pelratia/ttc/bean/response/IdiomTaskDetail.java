/*
 * Holds idiom task progress and its reward list. Setting the list sorts it by sortOrder first, so
 * getRewardList returns the items in ascending order.
 */
package com.pelratia.ttc.bean.response;

import com.pelratia.ttc.base.BaseEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IdiomTaskDetail extends BaseEntity {
    private int currentCount;
    private int taskMaxCount;
    private List<RewardItem> rewardList;

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTaskMaxCount() {
        return taskMaxCount;
    }

    public void setTaskMaxCount(int taskMaxCount) {
        this.taskMaxCount = taskMaxCount;
    }

    public List<RewardItem> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardItem> rewardList) {
        // A null or empty list skips sorting and is stored as is. Otherwise the sort happens in
        // place on the caller's list, so sort orders 3, 1, 2 become 1, 2, 3, and an unmodifiable
        // list throws UnsupportedOperationException.
        if (rewardList != null && rewardList.size() > 0) {
            Collections.sort(rewardList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareItems((RewardItem) o1, (RewardItem) o2);
                }

                public int compareItems(RewardItem m1, RewardItem m2) {
                    // A null item compares equal to anything, and Collections.sort is stable, so
                    // items with equal sortOrder keep their input order.
                    if (m1 != null && m2 != null) {
                        return Integer.compare(m1.getSortOrder(), m2.getSortOrder());
                    }
                    return 0;
                }
            });

        }
        this.rewardList = rewardList;
    }

    public static class RewardItem {
        /**
         * Only a getter is declared, so an item made with new RewardItem() reports 0.
         */
        private int sortOrder;

        public int getSortOrder() {
            return sortOrder;
        }
    }
}
