/*
 * Gson-mapped tree of module settings: each record holds a name, a feature id and an alpha, plus
 * optional child records under sub_module_record. Children are added lazily through addSubModule,
 * and equalsConfig compares two trees field by field, recursing into the children in list order.
 */
package com.telriren.overlay.beauty;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleRecord {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "feature_id")
    private int featureId;

    @SerializedName(value = "alpha")
    private float alpha;

    @SerializedName(value = "sub_module_record")
    private List<ModuleRecord> subModuleRecords;

    /**
     * Leaves every field at its default: null name and children, and 0 for id and alpha.
     */
    public ModuleRecord(){

    }

    public ModuleRecord(String name){
        this.name = name;
    }

    public ModuleRecord(String name,int featureId,float alpha){
        this.name = name;
        this.featureId = featureId;
        this.alpha = alpha;
    }

    public ModuleRecord(String name,float alpha){
        this.name = name;
        this.alpha = alpha;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getName() {
        return name;
    }

    public List<ModuleRecord> getSubModuleRecords() {
        return subModuleRecords;
    }

    public void setSubModuleRecords(List<ModuleRecord> subModuleRecords) {
        this.subModuleRecords = subModuleRecords;
    }

    public void addSubModule(ModuleRecord moduleRecord){
        // The child list is created on the first add, so a record with no children keeps a null
        // list, which Gson omits by default.
        if (subModuleRecords == null){
            subModuleRecords = new ArrayList<>();
        }
        subModuleRecords.add(moduleRecord);
    }

    /**
     * A null name on the other record matches any name, while a non-null one must equal this name
     * exactly; alpha is compared with exact float equality.
     */
    public boolean equalsConfig(ModuleRecord anotherRecord){
        if (anotherRecord == null){
            return  false;
        }
        if (anotherRecord.getName() != null && !anotherRecord.getName().equals(getName())){
            return  false;
        }
        if (anotherRecord.getFeatureId() != this.getFeatureId()){
            return  false;
        }
        if (anotherRecord.getAlpha() != this.getAlpha()){
            return  false;
        }
        // The same child list reference, including both lists being null, counts as equal; if only
        // one list is null, the records differ.
        if (anotherRecord.getSubModuleRecords() == getSubModuleRecords()){
            return  true;
        }
        if (getSubModuleRecords() == null || anotherRecord.getSubModuleRecords() == null){
            return  false;
        }
        if (anotherRecord.getSubModuleRecords().size() != getSubModuleRecords().size()){
            return  false;
        }
        // Children are compared pairwise by position, so the same records in a different order are
        // not equal.
        for (int i = 0; i < getSubModuleRecords().size(); i++) {
            if(!anotherRecord.getSubModuleRecords().get(i).equalsConfig(getSubModuleRecords().get(i))){
                return false;
            }
        }
        return  true;
    }
}
