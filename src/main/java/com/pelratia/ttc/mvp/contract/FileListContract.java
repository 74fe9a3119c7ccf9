/*
 * View callbacks for a file list: the items to show, a size figure for a path, and the currently
 * selected items.
 */
package com.pelratia.ttc.mvp.contract;

import com.cleaner.util.AppFileItem;
import com.pelratia.ttc.base.BaseView;

import java.util.List;

public interface FileListContract {

    interface FileListView extends BaseView {

        void showFiles(List<AppFileItem> cacheFileList);

        void showFileSize(String currentPath,double fileSize);

        void showSelectedFiles(List<AppFileItem> selectedItems);
    }
}
