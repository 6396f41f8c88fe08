package ec.com.espol.academicoespol.ListAdapter;

import android.content.Context;
import android.widget.ExpandableListView;

/*Lista del segundo nivel (materias de un tipo de crédito) que va como hijo de la lista de tipos de crédito.
  Dentro de otra lista se mediría con la altura de una sola fila: se mide con toda la altura que necesite
  para que se vean todas sus materias y la materia abierta.*/
public class RegistroOnlineNormalCustomExpListView extends ExpandableListView {

    public RegistroOnlineNormalCustomExpListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
