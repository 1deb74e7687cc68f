/*
 * Converts an element to an item that may be null; IDENTITY returns its DataItem unchanged.
 */
package unnamed;

import javax.annotation.Nullable;

public interface Mapper<Element,Item> {
    @Nullable
    Item apply(Element element);

    Mapper<DataItem, DataItem> IDENTITY = new Mapper<DataItem, DataItem>() {
        @Override
        public DataItem apply(DataItem element) {
            return element;
        }
    };
}
