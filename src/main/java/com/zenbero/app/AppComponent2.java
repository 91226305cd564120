package com.zenbero.app;

import app.viewmodel.ViewModelComponentEntry;
import component.ComponentMarker;
import datasource.PageNetworkDataSource;

import com.zenbero.app.core.repository.PageRepository;

/**
 * Holds one ViewModelFactory for each index from 0 to 45. All are built eagerly with the same
 * graph and this component, and pageRepository is the only other member with behaviour.
 */
public final class AppComponent2 implements ViewModelComponentEntry, ComponentMarker {
    public final AppComponent graph;
    public final androidx.lifecycle.t0_2 viewModelStore;
    /**
     * Each field's number equals the index its factory is built with, and that index is the only
     * thing that tells the factories apart.
     */
    public final ViewModelFactory provider0;
    public final ViewModelFactory provider1;
    public final ViewModelFactory provider2;
    public final ViewModelFactory provider3;
    public final ViewModelFactory provider4;
    public final ViewModelFactory provider5;
    public final ViewModelFactory provider6;
    public final ViewModelFactory provider7;
    public final ViewModelFactory provider8;
    public final ViewModelFactory provider9;
    public final ViewModelFactory provider10;
    public final ViewModelFactory provider11;
    public final ViewModelFactory provider12;
    public final ViewModelFactory provider13;
    public final ViewModelFactory provider14;
    public final ViewModelFactory provider15;
    public final ViewModelFactory provider16;
    public final ViewModelFactory provider17;
    public final ViewModelFactory provider18;
    public final ViewModelFactory provider19;
    public final ViewModelFactory provider20;
    public final ViewModelFactory provider21;
    public final ViewModelFactory provider22;
    public final ViewModelFactory provider23;
    public final ViewModelFactory provider24;
    public final ViewModelFactory provider25;
    public final ViewModelFactory provider26;
    public final ViewModelFactory provider27;
    public final ViewModelFactory provider28;
    public final ViewModelFactory provider29;
    public final ViewModelFactory provider30;
    public final ViewModelFactory provider31;
    public final ViewModelFactory provider32;
    public final ViewModelFactory provider33;
    public final ViewModelFactory provider34;
    public final ViewModelFactory provider35;
    public final ViewModelFactory provider36;
    public final ViewModelFactory provider37;
    public final ViewModelFactory provider38;
    public final ViewModelFactory provider39;
    public final ViewModelFactory provider40;
    public final ViewModelFactory provider41;
    public final ViewModelFactory provider42;
    public final ViewModelFactory provider43;
    public final ViewModelFactory provider44;
    public final ViewModelFactory provider45;

    public AppComponent2(AppComponent graph, RetainedComponent retained, androidx.lifecycle.t0_2 viewModelStore) {
        this.graph = graph;
        this.viewModelStore = viewModelStore;
        // this is handed out before the later provider fields are assigned. A factory that read
        // them during construction would see null for every provider after its own.
        this.provider0 = new ViewModelFactory(graph, this, 0);
        this.provider1 = new ViewModelFactory(graph, this, 1);
        this.provider2 = new ViewModelFactory(graph, this, 2);
        this.provider3 = new ViewModelFactory(graph, this, 3);
        this.provider4 = new ViewModelFactory(graph, this, 4);
        this.provider5 = new ViewModelFactory(graph, this, 5);
        this.provider6 = new ViewModelFactory(graph, this, 6);
        this.provider7 = new ViewModelFactory(graph, this, 7);
        this.provider8 = new ViewModelFactory(graph, this, 8);
        this.provider9 = new ViewModelFactory(graph, this, 9);
        this.provider10 = new ViewModelFactory(graph, this, 10);
        this.provider11 = new ViewModelFactory(graph, this, 11);
        this.provider12 = new ViewModelFactory(graph, this, 12);
        this.provider13 = new ViewModelFactory(graph, this, 13);
        this.provider14 = new ViewModelFactory(graph, this, 14);
        this.provider15 = new ViewModelFactory(graph, this, 15);
        this.provider16 = new ViewModelFactory(graph, this, 16);
        this.provider17 = new ViewModelFactory(graph, this, 17);
        this.provider18 = new ViewModelFactory(graph, this, 18);
        this.provider19 = new ViewModelFactory(graph, this, 19);
        this.provider20 = new ViewModelFactory(graph, this, 20);
        this.provider21 = new ViewModelFactory(graph, this, 21);
        this.provider22 = new ViewModelFactory(graph, this, 22);
        this.provider23 = new ViewModelFactory(graph, this, 23);
        this.provider24 = new ViewModelFactory(graph, this, 24);
        this.provider25 = new ViewModelFactory(graph, this, 25);
        this.provider26 = new ViewModelFactory(graph, this, 26);
        this.provider27 = new ViewModelFactory(graph, this, 27);
        this.provider28 = new ViewModelFactory(graph, this, 28);
        this.provider29 = new ViewModelFactory(graph, this, 29);
        this.provider30 = new ViewModelFactory(graph, this, 30);
        this.provider31 = new ViewModelFactory(graph, this, 31);
        this.provider32 = new ViewModelFactory(graph, this, 32);
        this.provider33 = new ViewModelFactory(graph, this, 33);
        this.provider34 = new ViewModelFactory(graph, this, 34);
        this.provider35 = new ViewModelFactory(graph, this, 35);
        this.provider36 = new ViewModelFactory(graph, this, 36);
        this.provider37 = new ViewModelFactory(graph, this, 37);
        this.provider38 = new ViewModelFactory(graph, this, 38);
        this.provider39 = new ViewModelFactory(graph, this, 39);
        this.provider40 = new ViewModelFactory(graph, this, 40);
        this.provider41 = new ViewModelFactory(graph, this, 41);
        this.provider42 = new ViewModelFactory(graph, this, 42);
        this.provider43 = new ViewModelFactory(graph, this, 43);
        this.provider44 = new ViewModelFactory(graph, this, 44);
        this.provider45 = new ViewModelFactory(graph, this, 45);
    }

    /**
     * Builds a new PageRepository on every call, so callers never share one. The cast of
     * graph.lazyService10.get() throws ClassCastException if that service yields anything other
     * than a PageNetworkDataSource.
     */
    public static PageRepository pageRepository(AppComponent2 appComponent2) {
        return new PageRepository((PageNetworkDataSource) appComponent2.graph.lazyService10.get());
    }
}
