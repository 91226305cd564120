/*
 * invoke's result depends on the action passed to the constructor. Action 0 returns the model's
 * category count as an Integer, action 1 turns selection mode on, and any other value turns it
 * off.
 */
package com.zenbero.app.me.file;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FileDeleteActions implements Function0 {
    public final int action;
    public final FileDelectModel model;

    public FileDeleteActions(FileDelectModel fileDelectModel, int action) {
        this.action = action;
        this.model = fileDelectModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return Integer.valueOf(this.model.getCategories().size());
            case 1:
                this.model.setSelectionMode(true);
                break;
            // Every action except 0 falls through to return Unit.
            default:
                this.model.setSelectionMode(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
