/*
 * Plain JUnit test of assignDummyData. The program and aggregation ids set beforehand must
 * survive, while the question details are replaced by a sample whose id is "1" and whose options
 * cover TEXT, IMAGE, AUDIO and VIDEO in that order.
 */
package mkcl.os.ema.bsdmclicker.rest.models.response;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class QuestionModelTest {

    @Test
    public void theSampleReplacesTheDetailsWithOneOptionOfEachMediaTypeAndKeepsTheIds() {
        QuestionModel model = new QuestionModel();
        model.setProgramId("P1");
        model.setAggregationId("A1");
        model.setQuestionDetails(new QuestionDetailsModel());

        model.assignDummyData();

        assertEquals("P1", model.getProgramId());
        assertEquals("A1", model.getAggregationId());
        assertEquals("1", model.getQuestionDetails().getQuestionId());
        List<String> types = new ArrayList<>();
        for (OptionModel option : model.getQuestionDetails().getOptionsList()) {
            types.add(option.getOptionMediaType());
        }
        assertEquals(List.of("TEXT", "IMAGE", "AUDIO", "VIDEO"), types);
    }
}
