/*
 * Annotation processor that runs ProcessorSupport.init when it is constructed. It claims no
 * annotations, because process returns false and leaves them to other processors.
 */
package unnamed;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public class GeneratorProcessor extends AbstractProcessor {

    public GeneratorProcessor() {
        ProcessorSupport.init();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment env) {
        return false;
    }
}
