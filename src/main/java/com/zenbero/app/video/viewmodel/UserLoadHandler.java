/*
 * Function1 callbacks for the video view model. Variant 0 saves a non-null User in a coroutine on
 * the view model scope, and other variants replace the cached device list with the list received.
 */
package com.zenbero.app.video.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.zenbero.app.core.model.entity.User;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UserLoadHandler implements Function1 {
    public final int variant;
    public final VideoPlayNewViewModel viewModel;

    public UserLoadHandler(VideoPlayNewViewModel videoPlayNewViewModel, int i) {
        this.variant = i;
        this.viewModel = videoPlayNewViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                User user = (User) obj;
                if (user != null) {
                    VideoPlayNewViewModel videoPlayNewViewModel = this.viewModel;
                    // invoke returns Unit without waiting for the save coroutine to complete.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(videoPlayNewViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveUserCoroutine(videoPlayNewViewModel, user));
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                if (list != null) {
                    VideoPlayNewViewModel videoPlayNewViewModel2 = this.viewModel;
                    // Clear then addAll replaces the cache contents; a null list leaves the cache
                    // unchanged, while an empty list empties it.
                    videoPlayNewViewModel2.getCachedDevices().clear();
                    videoPlayNewViewModel2.getCachedDevices().addAll(list);
                }
                return Unit.INSTANCE;
        }
    }
}
