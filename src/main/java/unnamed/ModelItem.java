/*
 * A RecyclerView list item that carries a replaceable model object on top of BaseItem.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ModelItem<Model, Item extends ModelItem<?, ?, ?>, VH extends RecyclerView.ViewHolder> extends BaseItem<Item, VH> implements GenericItem<Model, Item, VH> {
    public Model model;

    public ModelItem(Model model){
        super();
        this.model = model;
    }

    @Override
    public ModelItem<?, ?, ?> withModel(Model model) {
        this.model = model;
        return this;
    }

    @Override
    public Model getModel() {
        return model;
    }

}
