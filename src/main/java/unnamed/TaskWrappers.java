/*
 * Holds two typed task wrappers whose getters return b().g() as a list or a boolean, plus a
 * one-method result callback.
 */
package unnamed;

import java.util.List;

public interface TaskWrappers {
    public class ListTask extends og3<hr0> {
        public List<gr0> getList() {
            return b().g();
        }
    }

    public class BooleanTask extends og3<ng3> {
        public boolean getBooleanResult() {
            return b().g();
        }
    }

    public interface Callback<TResult> {
        void onResult(TResult t);
    }
}
