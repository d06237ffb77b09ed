package com.welrenex;

public class ItemSelectCallback implements Mapper<Void, Integer> {

    public final ChoiceDialog holder;

    public final ReflectiveMessenger listener;

    public ItemSelectCallback(ChoiceDialog chosenItemLayout, ReflectiveMessenger messenger) {

        this.holder = chosenItemLayout;

        listener = messenger;

    }

    @Override
    public Void apply(Integer position) {

        // While the adapter is locked a selection sends nothing and the dialog stays open.
        if (!ChoiceDialog.getAdapter(holder).isLocked()) {

            // The item id is narrowed to int.
            listener.sendIntMessage((int)ChoiceDialog.getAdapter(holder).getItemId(position));

            ChoiceDialog.getOverlay(holder).hide();

        }

        return null;

    }

}
