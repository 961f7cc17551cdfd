// Stand-in for stark ResultCallback: the answer of an api call.
package stark.common.base;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(boolean success, String msg, @Nullable T result);
}
