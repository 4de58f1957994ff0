/*
 * Bundles a VehicleSelectedAdapter with a list of VehicleModel entries so both can be passed as
 * one value. The list reference is stored as is and not copied, so changes made through
 * getVehicleModelList affect every holder of that list.
 */
package com.example.model.entity;

import com.example.model.adapter.VehicleSelectedAdapter;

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
