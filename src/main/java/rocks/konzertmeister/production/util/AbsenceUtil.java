/*
 * Groups absences by user id and turns them into display text. The two map builders keep each
 * user's absences in input order under that user's id, and the second one keeps only selected
 * members. getAbsenceNamesFromMap renders a grouped map as a comma-separated list of names, and
 * getAbsencesAsString renders one list of absences as slash-separated text.
 */
package rocks.konzertmeister.production.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.formatter.AbsenceDateFormatter;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;

public class AbsenceUtil {
    /**
     * For absences belonging to users 7, 7 and 9, in that order, the result is {7: [first,
     * second], 9: [third]}; an empty list gives an empty map.
     */
    public static Map<Long, List<AbsenceDto>> getAbsenceUserMap(List<AbsenceDto> absenceList) {
        Map<Long, List<AbsenceDto>> map = new HashMap<>();
        for (AbsenceDto absenceDto : absenceList) {
            if (map.containsKey(absenceDto.getKmUser().getId())) {
                map.get(absenceDto.getKmUser().getId()).add(absenceDto);
            } else {
                List<AbsenceDto> absences = new ArrayList<>();
                absences.add(absenceDto);
                map.put(absenceDto.getKmUser().getId(), absences);
            }
        }
        return map;
    }

    /**
     * A null selection returns an empty map before the absence list is read; absences of users
     * outside the selection are skipped.
     */
    public static Map<Long, List<AbsenceDto>> getAbsenceUserMapSelected(List<AbsenceDto> absenceList, List<MembersOfOrgSuggestionDto> selectedUsers) {
        Map<Long, List<AbsenceDto>> map = new HashMap<>();

        Map<Long, MembersOfOrgSuggestionDto> membersOfOrgDtoHashMap = new HashMap<>();
        if (selectedUsers == null) {
            return map;
        }
        for (MembersOfOrgSuggestionDto user : selectedUsers) {
            // Keyed by kmUserId so each absence is checked with one hash lookup; duplicate
            // selected ids collapse into one entry.
            membersOfOrgDtoHashMap.put(user.getKmUserId(), user);
        }

        for (AbsenceDto absenceDto : absenceList) {
            if (!membersOfOrgDtoHashMap.containsKey(absenceDto.getKmUser().getId())) {
                continue;
            }
            if (map.containsKey(absenceDto.getKmUser().getId())) {
                map.get(absenceDto.getKmUser().getId()).add(absenceDto);
            } else {
                List<AbsenceDto> absences = new ArrayList<>();
                absences.add(absenceDto);
                map.put(absenceDto.getKmUser().getId(), absences);
            }
        }
        return map;
    }

    public static String getAbsenceNamesFromMap(Map<Long, List<AbsenceDto>> absenceUserMap) {
        String nameAbsenceOverview = "";
        int counter = 0;
        // The order of the names follows HashMap iteration, not the order in which the absences
        // arrived.
        for (Long kmUserId : absenceUserMap.keySet()) {
            // The first absence under each id supplies the name. The separator is left out after
            // the last key, so two users give "A, B" and an empty map gives "".
            nameAbsenceOverview += absenceUserMap.get(kmUserId).get(0).getKmUser().getFullName();

            counter++;
            if (counter < absenceUserMap.keySet().size()) {
                nameAbsenceOverview += ", ";
            }
        }
        return nameAbsenceOverview;
    }

    /**
     * Each absence becomes "<date span>: <description>", joined by " / " with no trailing
     * separator; an empty list gives "".
     */
    public static String getAbsencesAsString(List<AbsenceDto> absences, Context context) {
        String resultString = "";
        int counter = 0;
        for (AbsenceDto absenceDto : absences) {
            resultString += AbsenceDateFormatter.getDateTimeSpanAndStrategy(absenceDto, context, true) + ": " + absenceDto.getDescription();
            counter++;
            if (counter < absences.size()) {
                resultString += " / ";
            }
        }
        return resultString;
    }
}
