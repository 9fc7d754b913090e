/*
 * Collects the ids of a list of id-holding objects in list order; an input that
 * CollectionUtil.isNotEmpty rejects gives an empty list.
 */
package rocks.konzertmeister.production.util;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;

public class IdExtractorUtil<DTO extends IdHolder> {

    public List<Long> extractIds(List<DTO> dtos) {
        List<Long> ret = new ArrayList<>();
        if(CollectionUtil.isNotEmpty(dtos)) {
            for (DTO dto : dtos) {
                ret.add(dto.getId());
            }
        }
        return ret;
    }
}
