/*
 * Holds a skill with its id and an isAdd flag; equality depends on skill and id but ignores isAdd.
 */
package com.alrerix.alrerix.object.profile;

import java.util.Objects;

public class SkillModel {
    private String id;
    private String skill;
    private boolean isAdd;

    public SkillModel(String id, String skill, boolean isAdd) {
        this.id = id;
        this.skill = skill;
        this.isAdd = isAdd;
    }

    public String getId() {
        return id;
    }

    public String getSkill() {
        return skill;
    }

    public boolean getIsAdd() {
        return this.isAdd;
    }

    @Override
    public boolean equals(Object o) {



        if (o instanceof SkillModel) {
            SkillModel c1 = (SkillModel) o;
            // The other object's skill must be non-null for this call; the ids are compared with
            // Objects.equals, so two null ids match.
            if((c1.getSkill().equals(this.skill)) &&
                    Objects.equals(c1.getId(), this.id)) {
                return true;
            }
        }



        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Hashes only the id, which equals also compares, so equal objects get equal hashes; for
        // example, a null id gives 17 * 7 = 119.
        hash = 17 * hash + (this.id != null ? this.id.hashCode() : 0);
        return hash;
    }
}
