/*
 * Shows a list of related apps fetched as a JSON array with Ion. onCreate starts MainActivity,
 * sets its own layout and requests the array. On success, addItems inflates one related_item row
 * per element in random order, and each row opens its "url" when tapped. If the request fails, the
 * activity finishes.
 */
package com.zalrevan.npdr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RelatedActivity extends BaseActivity {
    
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent main = new Intent(RelatedActivity.this, MainActivity.class);
      startActivity(main);
      setContentView(R.layout.activity_related);
      
      Ion.with(this, "http://apps.example/app/1related/newwork/rus")
      .asJsonArray()
      .setCallback(new FutureCallback<JsonArray>() {
         @Override
         public void onCompleted(Exception e, JsonArray result) {
            if(e == null) {
               addItems(result);
            } else {
            
               finish();
            }
         }
         
      });
        
  }
  
  /**
   * Returns each integer from min up to max - 1 exactly once, in shuffled order, drawing again
   * whenever a value is already taken; for min 0 and max 3, a result could be [2, 0, 1]. When max
   * is not above min the loop does not run and the list is empty, so nextInt is never called with
   * a range of zero.
   */
  private List<Integer> randomRange(int min, int max) {

      int range = max - min;
      
      Random random = new Random();
      
      List<Integer> generated = new ArrayList<Integer>(Math.max(range, 0));
      
      int next;
      
      for(int i = min; i < max; i++) {

          do {
              next = random.nextInt(range) + min;
          } while(generated.contains(next));
      
          generated.add(next);
      }
      
      return generated;
  }
  
  private void addItems(JsonArray array) {
      // Each JSON object needs the string fields "name", "icon" and "url"; the shuffled indexes
      // decide the order in which the rows are added.
      List<Integer> randoms = randomRange(0, array.size());
      final LinearLayout items = (LinearLayout) findViewById(R.id.items);
      for(int i = 0; i < randoms.size(); i++) {
        View view = getLayoutInflater().inflate(R.layout.related_item, null);
        final ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(array.get(randoms.get(i)).getAsJsonObject().get("name").getAsString());
        imageLoader.displayImage(array.get(randoms.get(i)).getAsJsonObject().get("icon").getAsString(), imgIcon, options);
        final String url = array.get(randoms.get(i)).getAsJsonObject().get("url").getAsString();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored url is opened with ACTION_VIEW, so whichever installed app handles
                // that link takes the tap.
                Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(play);
            }
        });
        items.addView(view);
      }
  }
}
