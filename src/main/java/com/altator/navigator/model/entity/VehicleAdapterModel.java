/*
 * Bundles a VehicleSelectedAdapter with a list of VehicleModel, both stored by reference. The
 * adapter's setList copies elements into the list the adapter was built with, so this list matches
 * the adapter's rows only when the same list object was passed to both.
 */
package com.altator.navigator.model.entity;

import com.altator.navigator.model.adapter.VehicleSelectedAdapter;

import java.util.List;

public class VehicleAdapterModel {
    private VehicleSelectedAdapter vehicleSelectedAdapter;
    private List<VehicleModel> vehicleModelList;

    public VehicleAdapterModel(VehicleSelectedAdapter vehicleSelectedAdapter, List<VehicleModel> vehicleModelList) {
        this.vehicleSelectedAdapter = vehicleSelectedAdapter;
        this.vehicleModelList = vehicleModelList;
    }

    public VehicleSelectedAdapter getVehicleSelectedAdapter() {
        return vehicleSelectedAdapter;
    }

    public void setVehicleSelectedAdapter(VehicleSelectedAdapter vehicleSelectedAdapter) {
        this.vehicleSelectedAdapter = vehicleSelectedAdapter;
    }

    public List<VehicleModel> getVehicleModelList() {
        return vehicleModelList;
    }

    public void setVehicleModelList(List<VehicleModel> vehicleModelList) {
        this.vehicleModelList = vehicleModelList;
    }
}
