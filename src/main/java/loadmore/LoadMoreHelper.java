package loadmore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * The load-more module an adapter implementing LoadMoreModule gets: the plain one over that
 * adapter.
 */
public final class LoadMoreHelper {

    public static BaseLoadMoreModule create(LoadMoreModule module, BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(adapter);
    }
}
